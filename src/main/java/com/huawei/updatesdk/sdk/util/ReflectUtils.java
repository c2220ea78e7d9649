/*
 * Inspects fields by reflection. It finds the element class of a generic List field or the value
 * class of a generic Map field, and it gathers a class's fields with those of all its
 * superclasses. A type argument that is not a plain class is resolved by cutting its text from the
 * first decoded marker up to the second and loading the result with Class.forName. Fields whose
 * names contain a decoded marker are left out of the gathered set.
 */
package com.huawei.updatesdk.sdk.util;

import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.telemetry.StringDecryptor;

public abstract class ReflectUtils {

    private static final String TAG = ReflectUtils.class.getSimpleName();

    // maps use their value type argument, lists their element type argument
    public static Class getGenericClass(Field field) {
        // Map is checked first, so a type implementing both Map and List is treated as a Map;
        // fields of any other type give null.
        Class fieldType = field.getType();
        if(Map.class.isAssignableFrom(fieldType)) {
                return ReflectUtils.getTypeArgument(field, 1);
        }
        
        Class listType = field.getType();
        if(List.class.isAssignableFrom(listType)) {
                return ReflectUtils.getTypeArgument(field, 0);
        }
        
        return null;
    }

    private static Class getTypeArgument(Field field, int index) {
        Type genericType = field.getGenericType();
        // A raw field, such as a List with no type arguments, has no ParameterizedType and gives
        // null, as does an index past the last argument.
        if(!(genericType instanceof ParameterizedType)) {
                return null;
        }
        
        Type[] typeArguments = ((ParameterizedType)genericType).getActualTypeArguments();
        if(typeArguments == null) {
                return null;
        }
        
        if(typeArguments.length <= index) {
                return null;
        }
        
        try
        {
            if(typeArguments[index] instanceof Class) {
                    return (Class)typeArguments[index];
            }

            // resolve the class from the type's textual form
            String typeName = typeArguments[index].toString();
            int startIndex = typeName.indexOf(StringDecryptor.decode(""));
            // A missing first marker starts the cut at 0 and a missing second marker ends it at
            // the text's end, so text with neither marker is loaded whole.
            int begin = startIndex < 0 ? 0 : startIndex;
            int endIndex = typeName.indexOf(StringDecryptor.decode(""));
            return Class.forName(typeName.substring(begin, (endIndex < 0) ? typeName.length() : endIndex));
        }
        catch(ClassNotFoundException e)
        {
            Logger.debug(ReflectUtils.TAG, StringDecryptor.decode("") + e.getMessage());
        }
        
        return null;
    }

    public static Field[] getAllFields(Class type) {
        Field[] superFields = null;
        // The recursion climbs to the root class, so superclass fields come first in the merged
        // array, ahead of this class's own declared fields.
        if(type.getSuperclass() != null) {
                superFields = ReflectUtils.getAllFields(type.getSuperclass());
        }
        
        Field[] fields = type.getDeclaredFields();
        if((superFields != null) && (superFields.length > 0)) {
                Field[] merged = new Field[fields.length + superFields.length];
            System.arraycopy(superFields, 0, merged, 0, superFields.length);
            System.arraycopy(fields, 0, merged, superFields.length, fields.length);
            fields = merged;
        }
        
        // skip fields whose names contain the excluded marker
        List fieldList = new ArrayList();
        for(int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            if(field.getName().indexOf(StringDecryptor.decode("")) < 0) {
                    fieldList.add(field);
            }
        }
        
        // A new array is built only when a field was filtered out; otherwise the merged array is
        // returned as is.
        if(fieldList.size() != fields.length) {
                fields = new Field[fieldList.size()];
            fieldList.toArray(fields);
        }
        
        return fields;
    }
}
