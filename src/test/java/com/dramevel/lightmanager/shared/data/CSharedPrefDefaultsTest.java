package com.dramevel.lightmanager.shared.data;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

// Every setting of CSharedPref and of each of its inner classes reads its default from the shipped
// resources: no exception, and an enum-typed setting gives a value of its enum (a default string that is
// not an index or an EPriority value would give an exception or null).
@RunWith(RobolectricTestRunner.class)
public class CSharedPrefDefaultsTest {

    @Test
    public void everySettingReadsItsDefault() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CSharedPref pref = new CSharedPref(context);
        List<String> failures = new ArrayList<>();
        int read = readAll(pref, failures);
        // Only non-static inner classes are settings groups built on a CSharedPref instance, so
        // static nested classes are skipped.
        for (Class<?> inner : CSharedPref.class.getDeclaredClasses()) {
            if (Modifier.isStatic(inner.getModifiers()))
                continue;
            // The constructor of a non-static inner class takes the outer instance as its only
            // parameter, so the group is built on this same pref.
            Constructor<?> constructor = inner.getDeclaredConstructor(CSharedPref.class);
            constructor.setAccessible(true);
            read += readAll(constructor.newInstance(pref), failures);
        }
        assertTrue(failures.toString(), failures.isEmpty());
        // A floor on the count: if the getter filter or the inner-class scan matched nothing, an
        // empty failure list alone would still pass.
        assertTrue("settings read: " + read, read > 300);
    }

    private static int readAll(Object target, List<String> failures) throws IllegalAccessException {
        int read = 0;
        for (Method method : target.getClass().getDeclaredMethods()) {
            String name = method.getName();
            // Only public getters and is-methods with no arguments count, so setters and helpers
            // are never called.
            if (method.getParameterCount() != 0 || !Modifier.isPublic(method.getModifiers())
                    || !(name.startsWith("get") || name.startsWith("is")))
                continue;
            String where = target.getClass().getSimpleName() + "." + name;
            try {
                Object value = method.invoke(target);
                if (method.getReturnType().isEnum())
                    assertNotNull(where, value);
                read++;
            } catch (InvocationTargetException | AssertionError e) {
                failures.add(where + ": " + (e instanceof InvocationTargetException ? e.getCause() : e.getMessage()));
            }
        }
        return read;
    }
}
