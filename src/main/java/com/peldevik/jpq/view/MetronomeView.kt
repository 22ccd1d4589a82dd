/*
 * Draws a row of beat blocks and runs a metronome tick loop on a Handler, playing a sound for each
 * block that depends on that block's intensity level. setParams stores the beat count, note value,
 * bpm and ticks per beat, then reset sizes the blocks from the measured width and refills the
 * aligned rect and intensity lists, restarting playback if it was running. Each tick lights the
 * next block, may flash and vibrate, plays a sound and repaints. It then schedules a darkening
 * message 100 ms later and the next tick one interval later. A tap on a block cycles its intensity
 * from 0 to 3, which sets both its bar height and its sound.
 */
package com.peldevik.jpq.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Message
import android.support.v4.math.MathUtils
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.peldevik.jpq.global.GlobalConfig
import com.peldevik.jpq.util.SoundUtils
import kotlin.math.max
import kotlin.math.sqrt

/**
 * @description 节拍器
 */
class MetronomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 1拍方块间隔
     */
    private var mRectfGapSize = 0f
    /**
     * 1拍多少次
     */
    private var mFrequencyOfEachBeat = 0
    /**
     * 开始播放动画的消息
     */
    private val MSG_START_ANIMATION: Int
    /**
     * 每拍方块宽度
     */
    private var mRectfWidth = 0f
    /**
     * 每拍方块高度
     */
    private var mRectfHeight = 0f

    /**
     * 有效宽度
     */
    private var mValidWidth = 0f
    /**
     * 有效高度
     */
    private var mValidHeight = 0f

    /**
     * Guards startAnimation, so that a second call cannot start a second, parallel tick chain.
     */
    private var mIsAnimating = false

    /**
     * Holds one intensity per block, matched by index with mMetronomeRectFs, each in
     * LEVEL_MIN..LEVEL_MAX. It stays null until reset or setMetronomeIntensity fills it.
     */
    private var mMetronomeIntensity: ArrayList<Int>? = null

    /**
     * Maps intensity levels 0..3 to the fill colour of the lit block. Levels 0 and 1 share white.
     */
    private val mHmIntensityColor = SparseIntArray(4).apply {
        for (i in 0..LEVEL_MAX) put(
            i, when (i) {
                0 -> COLOR_INTENSITY_0
                1 -> COLOR_INTENSITY_1
                2 -> COLOR_INTENSITY_2
                else -> COLOR_INTENSITY_3
            }
        )
    }

    /**
     * 几拍
     */
    private var mCountOfBeat = DEFAULT_COUNT_OF_BEAT
    /**
     * 画笔
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // The stroke width only shows on the block outlines, which drawRectfs paints in STROKE
        // style.
        strokeWidth = 4f
    }

    /**
     * Supplies the density-scaled touch slop that onTouchEvent uses to tell a tap from a drag.
     */
    private val mViewConfiguration = ViewConfiguration.get(context)
    /**
     * 测量完成后的控件宽度
     */
    private var mWidth = 0
    /**
     * 测量完成后的控件高度
     */
    private var mHeight = 0

    /**
     * 每一拍的RectF
     */
    private var mMetronomeRectFs: ArrayList<RectF>? = null

    /**
     * 一拍时值
     */
    private var mStandardNote = DEFAULT_STANDARD_NOTE

    /**
     * bpm
     */
    private var mBpm = DEFAULT_BPM
    /**
     * 当前播放的方块下标
     */
    private var mCurrentPressedIndex = -1
    /**
     * 每拍时长(ms)
     */
    private var mDurationOfEachBeat = 0f
    /**
     * 每个方块之间的动画间隔时间
     */
    private var mTimeIntervalOfEachBeat = 0f
    /**
     * 是否是亮的状态
     */
    private var mIsLight = false
    /**
     * 播放的次数
     */
    private var mCurrTimes = 0
    /**
     * 按下的位置
     */
    private var mDownX = 0f
    private var mDownY = 0f
    /**
     * 屏幕闪烁的消息
     */
    private val MSG_TWINKLE: Int

    /**
     * The two message codes are 0 and 1, and MSG_TWINKLE is derived from the first so the two
     * always differ.
     */
    init {
        mRectfWidth = DEFAULT_METRONOME_RECT_WIDTH
        mRectfHeight = DEFAULT_METRONOME_RECT_HEIGHT
        mCurrentPressedIndex = -1
        mFrequencyOfEachBeat = 2
        MSG_START_ANIMATION = 0
        MSG_TWINKLE = MSG_START_ANIMATION + 1
    }

    /**
     * A width spec other than AT_MOST (EXACTLY or UNSPECIFIED) takes the spec size, clamped to the
     * screen. AT_MOST wraps the content instead. Before reset has run, 4 beats of 150 with a gap
     * of 0 give a valid width of 600 plus padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (widthMode != MeasureSpec.AT_MOST) {
            mWidth = MathUtils.clamp(widthSize, 0, resources.displayMetrics.widthPixels)
            //计算有效宽度
            mValidWidth = max(1.0f * mWidth - paddingLeft - paddingRight, 0f)
        } else {
            //计算有效宽度
            mValidWidth =
                mRectfWidth * mCountOfBeat + mRectfGapSize * (mCountOfBeat - 1)
            mWidth = (paddingLeft + mValidWidth + paddingRight).toInt()
        }
        // The height follows the same rule, and a wrapped height uses one block height, 250 by
        // default, plus padding.
        if (heightMode != MeasureSpec.AT_MOST) {
            mHeight = MathUtils.clamp(heightSize, 0, resources.displayMetrics.heightPixels)
            mValidHeight = max(1.0f * mHeight - paddingTop - paddingBottom, 0f)
        } else {
            //计算有效高度
            mValidHeight = mRectfHeight
            mHeight = (paddingTop + mValidHeight + paddingBottom).toInt()
        }
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rects built before this size was measured are built again for it.
        if (null != mMetronomeRectFs) {
            setParams(mCountOfBeat, mStandardNote, mBpm, mFrequencyOfEachBeat)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (null != canvas) {
            drawRectfs(canvas)
        }
    }

    /**
     * Returns true for every event, so the view keeps receiving the UP that follows its DOWN.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (null != event) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownX = event.x
                    mDownY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    // A tap lifts within touch slop of its down point; a farther up is a drag.
                    if (sqrt(
                            ((event.x - mDownX) * (event.x - mDownX) + (event.y - mDownY) * (event.y - mDownY)).toDouble()
                        ) < mViewConfiguration.scaledTouchSlop) {
                        // A press that stays inside the slop but lasts longer than the tap timeout
                        // does not count as a click.
                        if (event.eventTime - event.downTime <= ViewConfiguration.getTapTimeout()) {

                            onClick(event.x, event.y)

                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * A Handler with no arguments is bound to the Looper of the thread that builds the view, so
     * both messages run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler =
        object : Handler() {
            override fun handleMessage(msg: Message) {
                if (msg.what == MSG_START_ANIMATION) {//开始动画
                    if (null != mMetronomeRectFs) {
                        if (GlobalConfig.FLASH_LIGHT) {
                            SoundUtils.getInstance().openLightShow(context)
                        }
                        if (GlobalConfig.SHAKE) {
                            SoundUtils.getInstance().shake(context, 100L)
                        }
                        mIsLight = true
                        // The index starts at -1, so the first tick lights block 0. With 4 blocks
                        // the sequence is 0, 1, 2, 3, 0 and so on.
                        mCurrentPressedIndex = (mCurrentPressedIndex + 1) % mMetronomeRectFs!!.size
                        // With no intensity list the fallback is clamp(1, 0, 3), which is 1.
                        val intensity: Int = mMetronomeIntensity?.get(mCurrentPressedIndex)
                            ?: MathUtils.clamp(1, LEVEL_MIN, LEVEL_MAX)
                        // Intensity n plays sound ID n + 1, so level 3 plays ID 4 and level 0
                        // plays ID 1.
                        if (intensity == 3) {
                            SoundUtils.getInstance().playMusicForID(4)
                        } else if (intensity == 1) {
                            SoundUtils.getInstance().playMusicForID(2)
                        } else if (intensity == 2) {
                            SoundUtils.getInstance().playMusicForID(3)
                        } else if (intensity == 0) {
                            SoundUtils.getInstance().playMusicForID(1)
                        }
                        invalidate()
                        msg.target.sendEmptyMessageDelayed(MSG_TWINKLE, 100)
                        // The next tick is scheduled by the current one, so a changed interval
                        // only takes effect from the next scheduling. At 120 bpm with 2 ticks per
                        // beat the interval is 500 / 2 = 250 ms.
                        msg.target.sendEmptyMessageDelayed(
                            MSG_START_ANIMATION,
                            mTimeIntervalOfEachBeat.toLong()
                        )
                    }
                } else if (msg.what == MSG_TWINKLE) {//屏幕闪烁动画
                    // Ends the flash that the tick started and repaints the lit block back to
                    // grey.
                    SoundUtils.getInstance().closeLightShow()
                    mIsLight = false
                    invalidate()
                }
            }
        }

    /**
     * 计算每拍的矩形位置
     */
    private fun reset() {
        // Resetting to -1 makes the next tick start again at block 0.
        mCurrentPressedIndex = -1
        //限制速率在20~400范围内
        mBpm = MathUtils.clamp(mBpm, 20, 400)

        // Divides 60000 ms per minute by the bpm, so 120 bpm gives 500 ms per beat.
        mDurationOfEachBeat = 60000f / mBpm

        // A floor of 1 keeps the interval division from dividing by zero.
        mFrequencyOfEachBeat = max(1, mFrequencyOfEachBeat)
        mTimeIntervalOfEachBeat = mDurationOfEachBeat / mFrequencyOfEachBeat

        //拍数最低为1
        mCountOfBeat = max(1, mCountOfBeat)
        // Solves count * w + 0.25 * w * (count - 1) = valid width for w. For a valid width of 600
        // and 4 beats this gives 600 / 4.75 ≈ 126.3, with a gap of about 31.6.
        mRectfWidth = mValidWidth / (mCountOfBeat + DEFAULT_METRONOME_RECT_GAP_SIZE_RATE * (mCountOfBeat - 1))
        // When the solved width exceeds 150, the blocks are capped at 150 and the spare space
        // widens the gaps. A valid width of 1000 with 4 beats gives a gap of (1000 - 600) / 3 ≈
        // 133.3.
        if (mRectfWidth > DEFAULT_METRONOME_RECT_WIDTH) {
            mRectfWidth = DEFAULT_METRONOME_RECT_WIDTH
            // With one beat the divisor 2 avoids dividing by zero. That gap drives no layout,
            // because the lone block is centred below and onMeasure multiplies the gap by count -
            // 1, which is 0.
            val gapCount = if (mCountOfBeat == 1) 2 else mCountOfBeat - 1
            mRectfGapSize = (mValidWidth - mRectfWidth * mCountOfBeat) / gapCount
        } else {
            mRectfGapSize = mRectfWidth * DEFAULT_METRONOME_RECT_GAP_SIZE_RATE
        }
        // The old intensity list is replaced, not emptied: it may be a saved beat's own list
        // (setMetronomeIntensity), which must still hold its accents when played again. Every
        // beat restarts at intensity 1.
        mMetronomeRectFs?.clear()
        val scaleRectfs = ArrayList<RectF>(mCountOfBeat)
        val scaleIntensity = ArrayList<Int>(mCountOfBeat)
        mMetronomeRectFs = scaleRectfs
        mMetronomeIntensity = scaleIntensity
        val rectfTop = paddingTop.toFloat()
        // Reads the measured height; rects built before onMeasure has run are built again in
        // onSizeChanged.
        val rectfBottom = (mHeight - paddingBottom).toFloat()
        // A single block is centred: left = paddingLeft + (validWidth - width) / 2.
        if (mCountOfBeat == 1) {
            var left = paddingLeft.toFloat()
            left += (mValidWidth - mRectfWidth) / 2
            val right = left + mRectfWidth
            val rectF = RectF(left, rectfTop, right, rectfBottom)
            mMetronomeRectFs?.add(rectF)
            mMetronomeIntensity?.add(1)
        } else {
            val left = paddingLeft.toFloat()
            for (i in 0 until mCountOfBeat) {
                // Block i starts i steps of (width + gap) past the left padding. With a width of
                // 126.3 and a gap of 31.6, block 2 starts at paddingLeft + 315.8.
                val rectfLeft = left + i * (mRectfWidth + mRectfGapSize)
                val rectfRight = rectfLeft + mRectfWidth
                val rectF = RectF(rectfLeft, rectfTop, rectfRight, rectfBottom)
                mMetronomeRectFs?.add(rectF)
                mMetronomeIntensity?.add(1)
            }
        }
    }

    /**
     * Every block gets a grey outline, then a bar rising from its bottom edge to validHeight *
     * intensity / 3. With a height of 250 and intensity 2 the bar is about 166.7 tall. Only the
     * block being lit takes its intensity colour; the rest stay light grey.
     */
    private fun drawRectfs(canvas: Canvas) {
        if (null != mMetronomeRectFs) {
            val count = mMetronomeRectFs?.size ?: 0
            for (index in 0 until count) {
                val rectf = mMetronomeRectFs?.get(index) ?: continue
                val scaleIntensity: Int = mMetronomeIntensity?.get(index)
                    ?: MathUtils.clamp(1, LEVEL_MIN, LEVEL_MAX)
                // One shared Paint is reused, so its colour and style are set again for each
                // outline and each fill.
                mPaint.color = COLOR_INTENSITY_NONE
                mPaint.style = Paint.Style.STROKE
                canvas.drawRect(rectf, mPaint)
                mPaint.style = Paint.Style.FILL
                mPaint.color = if (index == mCurrentPressedIndex && mIsLight) {
                    mHmIntensityColor.get(scaleIntensity)
                } else {
                    COLOR_INTENSITY_NONE
                }
                // Intensity 0 leaves just the outline, with no bar drawn.
                if (scaleIntensity == 0) {
                    continue
                }
                canvas.drawRect(
                    rectf.left,
                    rectf.bottom - mValidHeight * scaleIntensity / LEVEL_MAX,
                    rectf.right,
                    rectf.bottom,
                    mPaint
                )
            }
        }
    }

    /**
     * Only the first block that contains the point changes. Its intensity steps through 0, 1, 2, 3
     * and back to 0 by taking the remainder of 4, so 3 + 1 becomes 0.
     */
    private fun onClick(touchX: Float, touchY: Float) {
        if (mMetronomeRectFs != null) {
            val count = mMetronomeRectFs!!.size
            for (index in 0 until count) {
                val rectF = mMetronomeRectFs!![index]
                if (rectF.contains(touchX, touchY)) {
                    if (null != mMetronomeIntensity) {
                        mMetronomeIntensity!![index] =
                            (mMetronomeIntensity!![index] + 1) % (LEVEL_MAX + 1)
                        invalidate()
                    }
                    break
                }
            }
        }
    }

    /**
     * Within this class the note value is only stored and handed back by onSizeChanged. The
     * frequency default here is 1, while init starts at 2.
     */
    fun setParams(
        countOfBeat: Int = DEFAULT_COUNT_OF_BEAT,
        standarNote: Int = DEFAULT_STANDARD_NOTE,
        bpm: Int = DEFAULT_BPM,
        frequency: Int = 1
    ) {
        // The running state is read before stopAnimation clears it, so playback resumes only if it
        // was already on.
        val isAnimating = mIsAnimating
        stopAnimation()
        mCountOfBeat = countOfBeat
        mStandardNote = standarNote
        mBpm = bpm
        this.mFrequencyOfEachBeat = frequency
        reset()
        if (isAnimating) {
            // The restart sends a tick at once, and the freshly reset index makes it light block
            // 0.
            startAnimation()
        } else {
            invalidate()
        }
    }

    /**
     * The first tick is sent without delay. Later ticks are chained by the handler itself.
     */
    fun startAnimation() {
        if (mIsAnimating) {
            return
        }

        mHandler.sendEmptyMessage(MSG_START_ANIMATION)
        mIsAnimating = true
    }

    /**
     * Clears the lit index, so the next start begins at block 0 and no block is drawn as lit.
     */
    fun stopAnimation() {
        mCurrTimes = 0
        mCurrentPressedIndex = -1
        // Only the tick is cancelled; a pending MSG_TWINKLE still fires, after recyc has already
        // turned the light off.
        mHandler.removeMessages(MSG_START_ANIMATION)
        mIsAnimating = false
        SoundUtils.getInstance().recyc()
    }

    /**
     * Returns the list object itself, so a caller holding it sees later taps until reset swaps in
     * a new list.
     */
    fun getMetronomeIntensity(): ArrayList<Int>? = mMetronomeIntensity

    /**
     * The caller's list is adopted as it is, and later taps change it in place. It needs at least
     * one entry per block, because ticks and drawing index it by block position.
     */
    fun setMetronomeIntensity(intensity: ArrayList<Int>){
        mMetronomeIntensity = intensity
        startAnimation()
    }

    /**
     * Changes only the tick interval: there is no 20–400 clamp and no new layout here. A tick
     * already waiting keeps its old delay.
     */
    fun setBPM(bpm: Int = DEFAULT_BPM){
        mBpm = bpm
        mDurationOfEachBeat = 60000f / mBpm
        mFrequencyOfEachBeat = max(1, mFrequencyOfEachBeat)
        mTimeIntervalOfEachBeat = mDurationOfEachBeat / mFrequencyOfEachBeat
        invalidate()
    }

}

//声音强度的区间范围(最小值)
private const val LEVEL_MIN = 0

//声音强度的区间范围(最大值)
private const val LEVEL_MAX = 3

//1拍方块间隔大小与方块大小的比例
private const val DEFAULT_METRONOME_RECT_GAP_SIZE_RATE = 0.25f

//默认方块宽度
private const val DEFAULT_METRONOME_RECT_WIDTH = 150f

//默认方块高度
private const val DEFAULT_METRONOME_RECT_HEIGHT = 250f

//默认BPM
private const val DEFAULT_BPM = 120

//默认打几拍
private const val DEFAULT_COUNT_OF_BEAT = 4

//默认一拍时值
private const val DEFAULT_STANDARD_NOTE = 4

/**
 * Light grey serves both as the outline colour and as the fill of every block that is not lit.
 */
private const val COLOR_INTENSITY_NONE = Color.LTGRAY

private const val COLOR_INTENSITY_0 = Color.WHITE

private const val COLOR_INTENSITY_1 = Color.WHITE

private const val COLOR_INTENSITY_2 = Color.YELLOW

private const val COLOR_INTENSITY_3 = Color.RED
