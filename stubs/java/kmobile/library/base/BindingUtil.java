// Stand-in for the maker's UI library: binding lookup for the base classes, which get only a
// layout id and a binding type argument.
package kmobile.library.base;

import android.view.View;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class BindingUtil {

    private BindingUtil() {
    }

    /**
     * Walks owner's generic superclass chain and returns bind(root) of the first type argument
     * that is a class with a static bind(View).
     */
    @SuppressWarnings("unchecked")
    public static <B> B bind(Object owner, View root) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (!(arg instanceof Class)) {
                    continue;
                }
                try {
                    Method bind = ((Class<?>) arg).getMethod("bind", View.class);
                    if (Modifier.isStatic(bind.getModifiers())) {
                        return (B) bind.invoke(null, root);
                    }
                } catch (NoSuchMethodException e) {
                    // not a binding type
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No binding type argument on " + owner.getClass());
    }

    /**
     * The root view of a binding (bindings share no interface, so getRoot() is looked up).
     */
    public static View getRoot(Object binding) {
        try {
            return (View) binding.getClass().getMethod("getRoot").invoke(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
