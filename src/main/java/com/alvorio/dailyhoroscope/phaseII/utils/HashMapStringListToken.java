/*
 * Gson type token capturing HashMap<String, ArrayList<String>> for generic deserialisation.
 */
package com.alvorio.dailyhoroscope.phaseII.utils;

import java.util.ArrayList;
import java.util.HashMap;

public final class HashMapStringListToken extends com.google.gson.reflect.TypeToken<HashMap<String, ArrayList<String>>> {
}
