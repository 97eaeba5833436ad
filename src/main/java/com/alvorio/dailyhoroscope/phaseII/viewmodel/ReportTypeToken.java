package com.alvorio.dailyhoroscope.phaseII.viewmodel;

import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse;
import com.google.gson.reflect.TypeToken;

/** Gson type of one combo product in the stored combo list. */
public final class ReportTypeToken extends TypeToken<ComboResponse> {
}
