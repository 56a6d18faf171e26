/*
 * WorkManager worker whose doWork writes one separator line to the error log and returns a success
 * result every time, so WorkManager records each run as succeeded.
 */
package com.example.simpledays.worker;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleWorker extends Worker {
  public SimpleWorker(Context context, WorkerParameters params) {
    super(context, params);
    // The parameters are checked only after super has already received them.
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(params, "params");
  }

  @Override
  public ListenableWorker.Result doWork() {
    Log.e("worker","================");
    ListenableWorker.Result result = new ListenableWorker.Result.Success();
    Intrinsics.checkNotNullExpressionValue(result,"success()");
    return result;
  }
}
