package com.alvorio.dailyhoroscope.phaseII.viewmodel;

import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse;
import com.google.gson.reflect.TypeToken;

/** Gson type of one single or transit report in the stored product lists. */
public final class ReportMapTypeToken extends TypeToken<ReportResponse> {
}
