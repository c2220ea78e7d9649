/*
 * Resolves a resource id by type and name within the calling app's package.
 * Resources.getIdentifier is tried first. When it returns 0, the id is read by reflection from a
 * public static field on a class named from the package, a decoded infix and the type.
 * getPrimaryResourceId and getSecondaryResourceId only fix the type to one of two decoded values.
 */
package com.huawei.hms.support.api.push.util;

import android.content.Context;

import com.huawei.hms.support.log.Logger;

import java.lang.reflect.Field;

import app.telemetry.StringDecryptor;

public class ResourceUtils {
   public static int getResourceId(Context context, String type, String name) {
      try {
         int identifier = context.getResources().getIdentifier(name, type, context.getPackageName());
         // getIdentifier returns 0 for an unknown name, and that is what triggers the reflective
         // lookup.
         if(identifier == 0) {
            Field field = Class.forName(context.getPackageName() + StringDecryptor.decode("") + type).getField(name);
            // For a static field the argument to get is ignored; the value is parsed from its
            // string form, so a field that is not numeric raises NumberFormatException.
            identifier = Integer.parseInt(field.get(field.getName()).toString());
            if(identifier == 0) {
               Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + type + StringDecryptor.decode("") + name + StringDecryptor.decode("") + identifier);
            }
         }

         int resourceId = identifier;
         return resourceId;
      } catch (ClassNotFoundException e) {
         Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + type + StringDecryptor.decode("") + name, e);
         return 0;
      } catch (NoSuchFieldException e) {
         Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + type + StringDecryptor.decode("") + name, e);
         return 0;
      } catch (NumberFormatException e) {
         Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + type + StringDecryptor.decode("") + name, e);
         return 0;
      } catch (IllegalAccessException e) {
         Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + type + StringDecryptor.decode("") + name, e);
         return 0;
      } catch (IllegalArgumentException e) {
         Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + type + StringDecryptor.decode("") + name, e);
         return 0;
      }
   }

   /**
    * NotificationBuilder uses this result as the RemoteViews layout and the secondary result as
    * the ids of the text views.
    */
   public static int getPrimaryResourceId(Context context, String name) {
      return getResourceId(context, StringDecryptor.decode(""), name);
   }

   public static int getSecondaryResourceId(Context context, String name) {
      return getResourceId(context, StringDecryptor.decode(""), name);
   }
}
