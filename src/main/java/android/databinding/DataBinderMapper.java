/*
 * Maps data-binding layout tags and layout ids to generated binding classes, and binding ids back
 * to property names. A tag string from an inflated root view goes through getLayoutId to become a
 * layout resource id. That id then selects the binding class in getDataBinder, which binds the
 * view and returns the result. An unknown tag yields 0, which matches no case there and so gives
 * null. convertBrIdToString reads a fixed name table held in a nested class, and the mapper keeps
 * no per-instance state, so every instance answers the same way.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;

  /**
   * Nothing is set up here; every lookup below works only from constants and static tables.
   */
  public DataBinderMapper() {
  }

  /**
   * Resolves a single root view to its generated binding. Every case is keyed by an id from
   * com.peldevik.jpq.R, even when the binding class lives in the adcommon package, so adding a layout
   * means adding its case here and its tag in getLayoutId.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    // Stays null and is returned at the end when layoutId matches none of the cases, for example
    // the 0 that getLayoutId gives for an unknown tag.
    ViewDataBinding dataBinding = null;
    // Each case returns at once, so no case falls through to the next; it hands the view and the
    // component to that layout's binding class.
    switch(layoutId) {
        case com.peldevik.jpq.R.layout.activity_auto_matic:
          return com.peldevik.jpq.databinding.ActivityAutoMaticBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.activity_base:
          return com.xinqidian.adcommon.databinding.ActivityBaseBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.activity_feedback:
          return com.xinqidian.adcommon.databinding.ActivityFeedbackBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.activity_game_hard:
          return com.peldevik.jpq.databinding.ActivityGameHardBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.activity_game_medium:
          return com.peldevik.jpq.databinding.ActivityGameMediumBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.activity_game_simple:
          return com.peldevik.jpq.databinding.ActivityGameSimpleBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.activity_login:
          return com.peldevik.jpq.databinding.ActivityLoginBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.activity_main:
          return com.peldevik.jpq.databinding.ActivityMainBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.activity_my_file:
          return com.peldevik.jpq.databinding.ActivityMyFileBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.activity_new_webview:
          return com.xinqidian.adcommon.databinding.ActivityNewWebviewBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.activity_tone:
          return com.peldevik.jpq.databinding.ActivityToneBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.activity_vip:
          return com.peldevik.jpq.databinding.ActivityVipBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.activity_web_view:
          return com.peldevik.jpq.databinding.ActivityWebViewBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.comment_dialog:
          return com.xinqidian.adcommon.databinding.CommentDialogBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.dialog_privacy:
          return com.xinqidian.adcommon.databinding.DialogPrivacyBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.empty_view:
          return com.xinqidian.adcommon.databinding.EmptyViewBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.fragment_base:
          return com.xinqidian.adcommon.databinding.FragmentBaseBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.fragment_home_page:
          return com.peldevik.jpq.databinding.FragmentHomePageBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.fragment_recreation:
          return com.peldevik.jpq.databinding.FragmentRecreationBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.fragment_setting:
          return com.peldevik.jpq.databinding.FragmentSettingBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.net_error_view:
          return com.xinqidian.adcommon.databinding.NetErrorViewBinding.bind(view, bindingComponent);
        case com.peldevik.jpq.R.layout.sure_dialog:
          return com.xinqidian.adcommon.databinding.SureDialogBinding.bind(view, bindingComponent);
    }
    return dataBinding;
  }

  /**
   * Returns null for every input, whatever views or id are passed, so a caller holding several
   * root views gets no binding from this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  int getLayoutId(String tag) {
    // A view without a tag maps to 0, the same result as an unrecognised tag, so callers can treat
    // 0 as meaning no layout.
    if (tag == null) {
      return 0;
    }
    // Switching on the hash narrows the tag to one candidate in a single jump. The equals check
    // inside each case is still needed because distinct strings can share a hash. On a mismatch,
    // the break leaves the switch and the method returns 0.
    final int code = tag.hashCode();
    switch(code) {
      case 2121679072: {
        if(tag.equals("layout/activity_new_webview_0")) {
          return com.peldevik.jpq.R.layout.activity_new_webview;
        }
        break;
      }
      case 512881086: {
        if(tag.equals("layout/sure_dialog_0")) {
          return com.peldevik.jpq.R.layout.sure_dialog;
        }
        break;
      }
      case -2007245018: {
        if(tag.equals("layout/activity_auto_matic_0")) {
          return com.peldevik.jpq.R.layout.activity_auto_matic;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return com.peldevik.jpq.R.layout.activity_login;
        }
        break;
      }
      case 637226734: {
        if(tag.equals("layout/activity_tone_0")) {
          return com.peldevik.jpq.R.layout.activity_tone;
        }
        break;
      }
      case -1640342301: {
        if(tag.equals("layout/activity_vip_0")) {
          return com.peldevik.jpq.R.layout.activity_vip;
        }
        break;
      }
      // Tags follow the form layout/<name>_0. Tracing "layout/activity_main_0": its hash selects
      // this case, equals confirms the match, and the method returns the activity_main id, which
      // getDataBinder then maps to ActivityMainBinding. Adding a layout needs a new case here
      // keyed by the hash of its exact tag string.
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return com.peldevik.jpq.R.layout.activity_main;
        }
        break;
      }
      case -1300519380: {
        if(tag.equals("layout/fragment_base_0")) {
          return com.peldevik.jpq.R.layout.fragment_base;
        }
        break;
      }
      case -299907611: {
        if(tag.equals("layout/activity_game_simple_0")) {
          return com.peldevik.jpq.R.layout.activity_game_simple;
        }
        break;
      }
      case 74744886: {
        if(tag.equals("layout/fragment_home_page_0")) {
          return com.peldevik.jpq.R.layout.fragment_home_page;
        }
        break;
      }
      case 538252574: {
        if(tag.equals("layout/comment_dialog_0")) {
          return com.peldevik.jpq.R.layout.comment_dialog;
        }
        break;
      }
      case -521286956: {
        if(tag.equals("layout/net_error_view_0")) {
          return com.peldevik.jpq.R.layout.net_error_view;
        }
        break;
      }
      case 697109804: {
        if(tag.equals("layout/activity_web_view_0")) {
          return com.peldevik.jpq.R.layout.activity_web_view;
        }
        break;
      }
      case 109121677: {
        if(tag.equals("layout/activity_base_0")) {
          return com.peldevik.jpq.R.layout.activity_base;
        }
        break;
      }
      case 2031048109: {
        if(tag.equals("layout/fragment_recreation_0")) {
          return com.peldevik.jpq.R.layout.fragment_recreation;
        }
        break;
      }
      case 1766961933: {
        if(tag.equals("layout/empty_view_0")) {
          return com.peldevik.jpq.R.layout.empty_view;
        }
        break;
      }
      case 1012181831: {
        if(tag.equals("layout/dialog_privacy_0")) {
          return com.peldevik.jpq.R.layout.dialog_privacy;
        }
        break;
      }
      case -506203659: {
        if(tag.equals("layout/activity_my_file_0")) {
          return com.peldevik.jpq.R.layout.activity_my_file;
        }
        break;
      }
      case 238844609: {
        if(tag.equals("layout/activity_feedback_0")) {
          return com.peldevik.jpq.R.layout.activity_feedback;
        }
        break;
      }
      case -1685733656: {
        if(tag.equals("layout/activity_game_medium_0")) {
          return com.peldevik.jpq.R.layout.activity_game_medium;
        }
        break;
      }
      case 174604759: {
        if(tag.equals("layout/fragment_setting_0")) {
          return com.peldevik.jpq.R.layout.fragment_setting;
        }
        break;
      }
      case -197344418: {
        if(tag.equals("layout/activity_game_hard_0")) {
          return com.peldevik.jpq.R.layout.activity_game_hard;
        }
        break;
      }
    }
    // Reached for any tag whose hash matches no case, or whose equals check failed inside a
    // matching case.
    return 0;
  }

  String convertBrIdToString(int id) {
    // Ids are plain indexes into sKeys, so anything outside 0 to length minus one returns null
    // rather than throwing. With the current 14 names, both -1 and 14 give null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // For example, id 0 gives "_all", id 12 gives "viewModel", and id 13 gives "vip".
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeping the table in a nested class means the JVM builds the array only when
   * convertBrIdToString first touches it, not when the mapper class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Position in this array is the binding id, so the names must stay in this order. Inserting
     * one in the middle shifts every id after it and makes convertBrIdToString return the wrong
     * names for ids issued earlier.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"baseViewModel"
      ,"content"
      ,"isAd"
      ,"login"
      ,"srcLoginAvatar"
      ,"srcLoginSmallAvatar"
      ,"srcVipLevel"
      ,"textExpireDate"
      ,"textLevel"
      ,"textPhone"
      ,"textUseTimes"
      ,"viewModel"
      ,"vip"};
  }
}
