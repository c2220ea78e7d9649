/*
 * Gson type token that carries the generic HashMap<String, Any> type.
 */
package app.telemetry

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class HashMapTypeToken : TypeToken<HashMap<String, Any>>()
