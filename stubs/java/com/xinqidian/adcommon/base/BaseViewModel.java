package com.xinqidian.adcommon.base;

import android.app.Application;
import android.content.Intent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for the maker's library (com.xinqidian.adcommon), not served: a view model that can
 * open a screen.
 */
public class BaseViewModel {
    private final Application application;

    public BaseViewModel(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void startActivity(Class<?> clz) {
        application.startActivity(new Intent(application, clz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Builds the view model named by the owner's second type argument.
     */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> VM create(Object owner, Application application) {
        Type type = owner.getClass().getGenericSuperclass();
        Class<?> cls = BaseViewModel.class;
        if (type instanceof ParameterizedType) {
            cls = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
        }
        try {
            return (VM) cls.getConstructor(Application.class).newInstance(application);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
