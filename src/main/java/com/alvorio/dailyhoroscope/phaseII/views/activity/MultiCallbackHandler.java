/*
 * Implements twelve callback interfaces in one class, and the int type fixed at construction picks
 * the branch a method runs. The same number means different things in different methods: 3 runs a
 * SQL query in apply but uses FirebaseDynamicLinkRegistrar in create. Branches encode Crashlytics
 * reports and messaging objects to bytes, parse Crashlytics model objects from JSON, detect the
 * device form factor, act as RxJava predicates and actions, and hand containers to Firebase
 * registrars. Each branch casts its input, so callers must pass the type that branch expects.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;

// One callback object for many unrelated interfaces; the behaviour is selected by type.
public final class MultiCallbackHandler implements OnCompleteListener, ApiDataProcess.PriceResponseListener, Response.ErrorListener,
        SQLiteEventStore.Function, LibraryVersionComponent.VersionExtractor<Context>,
        CrashlyticsReportJsonTransform.ObjectParser, Transformer,
        Action, io.reactivex.functions.Function, Predicate, SuccessContinuation,
        ComponentFactory {
   /**
    * Selects the branch in apply, parse, test, create and run; onComplete, extract, then and the
    * two response listeners ignore it.
    */
   public final int type;

   public MultiCallbackHandler(int type) {
      this.type = type;
   }

   @Override
   public void onComplete(com.google.android.play.core.tasks.Task task) {
      // Logs the result of task.b() under a fixed tag and prefix, whatever type is.
      Log.d("***requestReviewFlow", "launchReviewFlowComplete: " + task.b());
   }

   @Override
   public Object apply(Object input) {
      switch(this.type) {
      case 3:
         SQLiteDatabase database = (SQLiteDatabase)input;
         // Type 3: the join keeps only transport contexts with at least one row in events, and
         // distinct folds a context that has many events into one row; tryWithCursor passes the
         // cursor to b_2(4), and that result is returned as a List.
         return (List)SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new com.google.android.datatransport.cct.b_2(4));
      case 4:
         Cursor cursor = (Cursor)input;
         // Type 4: reads column 0 of the next row as a Long, and an empty cursor yields 0 rather
         // than null.
         return cursor.moveToNext()?Long.valueOf(cursor.getLong(0)):Long.valueOf(0L);
      case 9:
         CrashlyticsReport report = (CrashlyticsReport)input;
         com.google.firebase.encoders.json.d jsonEncoder = CrashlyticsReportJsonTransform.a;
         StringWriter writer = new StringWriter();
         try {
            // Type 9: the report is written through CrashlyticsReportJsonTransform.a into the
            // StringWriter; on IOException the text written so far is kept and the call does not
            // fail.
            jsonEncoder.a(report, writer);
         } catch (IOException e) {
            // encoding errors leave whatever was written so far
         }
         return writer.toString().getBytes(Charset.forName("UTF-8"));
      case 11:
         return ((com.google.internal.firebase.inappmessaging.v1.sdkserving.a_2)input).J();
      default:
         // Any other type treats input as a messaging b_2 and writes it with messaging.t.a into an
         // in-memory stream, returning the bytes written so far even after an IOException.
         com.google.firebase.messaging.reporting.b_2 event = (com.google.firebase.messaging.reporting.b_2)input;
         com.google.firebase.encoders.proto.h protoEncoder = com.google.firebase.messaging.t.a;
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         try {
            protoEncoder.a(event, stream);
         } catch (IOException e) {
            // encoding errors leave whatever was written so far
         }
         return stream.toByteArray();
      }
   }

   @Override
   public Object parse(JsonReader reader) throws IOException {
      // missing collects the names of absent required fields, each with a leading space, so with
      // both absent in type 6 the message reads "Missing required properties: filename contents".
      String missing = "";
      // Reused: it holds filename in type 6 and arch in type 7.
      String firstValue = null;
      switch(this.type) {
      case 6:
         reader.beginObject();
         byte[] contents = null;
         // Keys other than filename and contents are skipped with skipValue, and a key seen twice
         // keeps its last value.
         while(reader.hasNext()) {
            String name = reader.nextName();
            if(!name.equals("filename")) {
               if(!name.equals("contents")) {
                  reader.skipValue();
                  continue;
               }
               contents = Base64.decode(reader.nextString(), 2);
               if(contents == null) {
                  throw new NullPointerException("Null contents");
               }
               continue;
            }
            firstValue = reader.nextString();
            if(firstValue == null) {
               throw new NullPointerException("Null filename");
            }
         }

         reader.endObject();
         if(firstValue == null) {
            missing = " filename";
         }

         if(contents == null) {
            missing = missing.concat(" contents");
         }

         if(!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
         }
         return new com.google.firebase.crashlytics.internal.model.g(firstValue, contents);
      case 7:
         reader.beginObject();
         String libraryName = null;
         String buildId = null;
         while(reader.hasNext()) {
            String name = reader.nextName();
            // Follows the same pattern as type 6 for libraryName, arch and buildId, skipping any
            // other key.
            switch(name) {
            case "libraryName":
               libraryName = reader.nextString();
               if(libraryName == null) {
                  throw new NullPointerException("Null libraryName");
               }
               continue;
            case "arch":
               firstValue = reader.nextString();
               if(firstValue == null) {
                  throw new NullPointerException("Null arch");
               }
               continue;
            case "buildId":
               buildId = reader.nextString();
               if(buildId == null) {
                  throw new NullPointerException("Null buildId");
               }
               continue;
            default:
               reader.skipValue();
               continue;
            }
         }

         reader.endObject();
         // Absent fields are checked in the order arch, libraryName, buildId; with only arch
         // absent the message is "Missing required properties: arch".
         if(firstValue == null) {
            missing = " arch";
         }

         if(libraryName == null) {
            missing = missing.concat(" libraryName");
         }

         if(buildId == null) {
            missing = androidx.activity.f.g(missing, " buildId");
         }

         if(!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
         }
         // The constructor takes arch first, then libraryName and buildId, which is not the order
         // the keys are read in.
         return new com.google.firebase.crashlytics.internal.model.d(firstValue, libraryName, buildId);
      default:
         // Any other type passes the whole reader to CrashlyticsReportJsonTransform.a.
         return CrashlyticsReportJsonTransform.a(reader);
      }
   }

   @Override
   public String extract(Context context) {
      int sdkInt = Build.VERSION.SDK_INT;
      // Features are checked in the order television, watch, automotive, embedded, so a device
      // that reports several gets the first match; embedded is tested only from API 26, and a
      // device matching none gets an empty string.
      return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
              : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
              : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
              : sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")
              ? "embedded" : "";
   }

   @Override
   public boolean test(Object value) {
      boolean result = true;
      switch(this.type) {
      case 13:
         com.google.firebase.inappmessaging.internal.x idResult = (com.google.firebase.inappmessaging.internal.x)value;
         // Type 13 passes only when both idResult.a() and idResult.b().a() are non-empty, and
         // TextUtils.isEmpty counts null as empty.
         if(TextUtils.isEmpty(idResult.a()) || TextUtils.isEmpty(idResult.b().a())) {
            result = false;
         }

         return result;
      default:
         // Any other type passes exactly the values that are false.
         return !(Boolean)value;
      }
   }

   /**
    * Does nothing, so price responses routed here are dropped.
    */
   @Override
   public void onPriceResponse(String response) {
   }

   @Override
   public Object create(ComponentContainer container) {
      // Types 0 to 5 each map to one registrar or executor source, and any other type goes to
      // FirebasePerfRegistrar.
      switch(this.type) {
      case 0:
         return AbtRegistrar.a(container);
      case 1:
         // Type 1 returns whatever ExecutorsRegistrar.a.get() yields, cast to
         // ScheduledExecutorService; type 2 returns l.INSTANCE.
         return (ScheduledExecutorService)ExecutorsRegistrar.a.get();
      case 2:
         return com.google.firebase.concurrent.l.INSTANCE;
      case 3:
         return FirebaseDynamicLinkRegistrar.a(container);
      case 4:
         return FirebaseInstallationsRegistrar.a(container);
      case 5:
         return FirebaseMessagingRegistrar.a(container);
      default:
         return FirebasePerfRegistrar.a(container);
      }
   }

   @Override
   public void onErrorResponse(VolleyError error) {
   }

   @Override
   public void run() {
      // Type 10 passes the rate-limiter success text to d.E, and any other type passes the cache
      // text.
      switch(this.type) {
      case 10:
         com.google.android.play.core.appupdate.d.E("Rate limiter client write success");
         break;
      default:
         com.google.android.play.core.appupdate.d.E("Wrote to cache");
      }

   }

   @Override
   public Task then(Object result) {
      // Ignores result and returns an already completed Task whose result is null.
      return Tasks.forResult(null);
   }
}
