// Stand-in for the private state of Crashlytics' AnalyticsDeferredProxy (its shrunk name): the breadcrumb
// source in use and the handlers registered while it was still the disabled source.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public volatile BreadcrumbSource c = new DisabledBreadcrumbSource();
    public final List<BreadcrumbHandler> d = new ArrayList<>();
}
