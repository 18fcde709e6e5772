/* Stand-in for the view-binding library's ButterKnife entry point, covering both generated styles the app
 * contains (7 style: <Class>$$ViewBinder with ViewBinder/Finder; 8.4 style: <Class>_ViewBinding(T, View));
 * no registry serves one artifact with both.
 * bind() walks the target's class and its superclasses and runs the first generated binder it finds,
 * 7 style first. A class without any binder is bound from its @Bind/@BindView/@OnClick annotations
 * (RUNTIME retention here); in that fallback a missing or mistyped view leaves the field null. */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ButterKnife {
    private static final String TAG = "ButterKnife";

    private ButterKnife() {
    }

    /** Implemented by the generated 7-style {@code <Class>$$ViewBinder} classes. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** Finds views in the source a 7-style binder is given: a View, an Activity or a Dialog. */
    public enum Finder {
        VIEW {
            @Override
            View root(Object source) {
                return (View) source;
            }
        },
        ACTIVITY {
            @Override
            View root(Object source) {
                return ((Activity) source).getWindow().getDecorView();
            }
        },
        DIALOG {
            @Override
            View root(Object source) {
                return ((Dialog) source).getWindow().getDecorView();
            }
        };

        abstract View root(Object source);

        /** Throws IllegalStateException naming {@code who} when {@code id} is not in the source. */
        @SuppressWarnings("unchecked")
        public <T> T findRequiredView(Object source, int id, String who) {
            return (T) Utils.findRequiredView(root(source), id, who);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, Finder.ACTIVITY, target);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, Finder.DIALOG, target);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, Finder.VIEW, source);
    }

    /** Undoes the last bind of {@code target}. */
    public static void unbind(Object target) {
        Binding binding = bindingFor(target.getClass());
        binding.unbind(target);
    }

    // ---------------------------------------------------------------------------------------------

    private static final Map<Class<?>, Binding> BINDINGS = new HashMap<>();
    /** 8.4-style binders are stateful; remembered (weakly) so unbind(Object) can reach them. */
    private static final Map<Object, WeakReference<Unbinder>> LAST_UNBINDERS = new WeakHashMap<>();

    private static Unbinder bind(Object target, Finder finder, Object source) {
        Binding binding = bindingFor(target.getClass());
        Unbinder unbinder = binding.bind(target, finder, source);
        synchronized (LAST_UNBINDERS) {
            LAST_UNBINDERS.put(target, new WeakReference<>(unbinder));
        }
        return unbinder;
    }

    private interface Binding {
        Unbinder bind(Object target, Finder finder, Object source);

        void unbind(Object target);
    }

    private static synchronized Binding bindingFor(Class<?> targetClass) {
        Binding binding = BINDINGS.get(targetClass);
        if (binding == null) {
            binding = findBinding(targetClass);
            BINDINGS.put(targetClass, binding);
        }
        return binding;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")
                || name.startsWith("javax.") || name.startsWith("kotlin.");
    }

    private static Class<?> load(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Binding findBinding(Class<?> targetClass) {
        for (Class<?> c = targetClass; c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            Class<?> viewBinder = load(c.getName() + "$$ViewBinder", c.getClassLoader());
            if (viewBinder != null) {
                return new ViewBinderBinding(viewBinder);
            }
            Class<?> viewBinding = load(c.getName() + "_ViewBinding", c.getClassLoader());
            if (viewBinding != null) {
                try {
                    Constructor<?> constructor = viewBinding.getDeclaredConstructor(c, View.class);
                    constructor.setAccessible(true);
                    return new ViewBindingBinding(constructor);
                } catch (NoSuchMethodException e) {
                    throw new IllegalStateException(viewBinding.getName() + " has no (" + c.getName()
                            + ", View) constructor", e);
                }
            }
        }
        // Where the library finds no generated binder, it binds nothing: version 7 uses a no-op
        // binder and version 8 returns an empty Unbinder. This stub binds the annotated members by
        // reflection instead.
        return new AnnotationBinding(targetClass);
    }

    private static RuntimeException rethrow(Throwable e, String what) {
        if (e instanceof InvocationTargetException) {
            e = e.getCause();
        }
        if (e instanceof RuntimeException) {
            return (RuntimeException) e;
        }
        if (e instanceof Error) {
            throw (Error) e;
        }
        return new IllegalStateException("Unable to " + what, e);
    }

    /** 7 style: a fresh {@code $$ViewBinder} binds and unbinds; it keeps no state. */
    private static final class ViewBinderBinding implements Binding {
        private final Class<?> binderClass;

        ViewBinderBinding(Class<?> binderClass) {
            this.binderClass = binderClass;
        }

        @SuppressWarnings("unchecked")
        private ViewBinder<Object> newBinder() {
            try {
                Constructor<?> constructor = binderClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (ViewBinder<Object>) constructor.newInstance();
            } catch (Exception e) {
                throw rethrow(e, "create " + binderClass.getName());
            }
        }

        @Override
        public Unbinder bind(final Object target, Finder finder, Object source) {
            final ViewBinder<Object> binder = newBinder();
            binder.bind(finder, target, source);
            return new Unbinder() {
                @Override
                public void unbind() {
                    binder.unbind(target);
                }
            };
        }

        @Override
        public void unbind(Object target) {
            newBinder().unbind(target);
        }
    }

    /** 8.4 style: the {@code _ViewBinding(T, View)} constructor binds and the instance is the Unbinder. */
    private static final class ViewBindingBinding implements Binding {
        private final Constructor<?> constructor;

        ViewBindingBinding(Constructor<?> constructor) {
            this.constructor = constructor;
        }

        @Override
        public Unbinder bind(Object target, Finder finder, Object source) {
            try {
                return (Unbinder) constructor.newInstance(target, finder.root(source));
            } catch (Exception e) {
                throw rethrow(e, "create " + constructor.getDeclaringClass().getName());
            }
        }

        @Override
        public void unbind(Object target) {
            Unbinder unbinder = null;
            synchronized (LAST_UNBINDERS) {
                WeakReference<Unbinder> ref = LAST_UNBINDERS.remove(target);
                if (ref != null) {
                    unbinder = ref.get();
                }
            }
            if (unbinder != null) {
                unbinder.unbind();
            }
        }
    }

    /** No generated binder: binds the annotated fields and methods by reflection. */
    private static final class AnnotationBinding implements Binding {
        private final List<Field> fields = new ArrayList<>();
        private final List<Integer> fieldIds = new ArrayList<>();
        private final List<Method> methods = new ArrayList<>();

        AnnotationBinding(Class<?> targetClass) {
            for (Class<?> c = targetClass; c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int id = View.NO_ID;
                    BindView bindView = field.getAnnotation(BindView.class);
                    Bind bind = field.getAnnotation(Bind.class);
                    if (bindView != null) {
                        id = bindView.value();
                    } else if (bind != null && bind.value().length == 1) {
                        id = bind.value()[0];
                    }
                    if (id != View.NO_ID && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                        fieldIds.add(id);
                    }
                }
                for (Method method : c.getDeclaredMethods()) {
                    if (method.getAnnotation(OnClick.class) != null && method.getParameterTypes().length <= 1) {
                        method.setAccessible(true);
                        methods.add(method);
                    }
                }
            }
        }

        @Override
        public Unbinder bind(final Object target, Finder finder, Object source) {
            View root = finder.root(source);
            final List<Field> boundFields = new ArrayList<>();
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                View view = root.findViewById(fieldIds.get(i));
                // Generated binders throw IllegalStateException when a required view is missing.
                // This fallback only logs and skips the field.
                if (view == null || !field.getType().isInstance(view)) {
                    Log.w(TAG, "Not bound: " + field + (view == null ? " (view not found)" : " (wrong type)"));
                    continue;
                }
                set(field, target, view);
                boundFields.add(field);
            }
            final List<View> clickViews = new ArrayList<>();
            for (final Method method : methods) {
                for (int id : method.getAnnotation(OnClick.class).value()) {
                    View view = root.findViewById(id);
                    if (view == null) {
                        Log.w(TAG, "Not bound: " + method + " (view " + id + " not found)");
                        continue;
                    }
                    view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            invoke(method, target, v);
                        }
                    });
                    clickViews.add(view);
                }
            }
            return new Unbinder() {
                @Override
                public void unbind() {
                    for (Field field : boundFields) {
                        set(field, target, null);
                    }
                    for (View view : clickViews) {
                        view.setOnClickListener(null);
                    }
                }
            };
        }

        @Override
        public void unbind(Object target) {
            for (Field field : fields) {
                set(field, target, null);
            }
        }

        private static void set(Field field, Object target, Object value) {
            try {
                field.set(target, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Unable to set " + field, e);
            }
        }

        private static void invoke(Method method, Object target, View view) {
            try {
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 0) {
                    method.invoke(target);
                } else if (params[0].isInstance(view)) {
                    method.invoke(target, view);
                } else {
                    method.invoke(target, (Object) null);
                }
            } catch (Exception e) {
                throw rethrow(e, "call " + method);
            }
        }
    }
}
