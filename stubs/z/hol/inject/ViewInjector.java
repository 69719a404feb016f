package z.hol.inject;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

import z.hol.inject.annotation.ViewInject;

/**
 * Stand-in for the view-injection library: sets each {@link ViewInject} field of the target, up its
 * class chain, to the view of that id in an activity or under a view root.
 */
public class ViewInjector {

    public static void inject(Activity activity, Object target) {
        inject(activity.getWindow().getDecorView(), target);
    }

    public static void inject(View root, Object target) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    try {
                        field.setAccessible(true);
                        field.set(target, root.findViewById(inject.id()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
