/*
 * Loads the device's videos for the picker. PickMediaViewModel.loadMedia launches this body on the
 * IO dispatcher, where it queries the external MediaStore videos newest first, builds one
 * MediaBean per row and closes the cursor. It then launches a nested coroutine on the main
 * dispatcher, in the same scope, to publish the list through the view model's LiveData. invoke and
 * create each copy the lambda and bind that copy to a scope and a completion.
 */
package app.media.picker2;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.media.picker.model.MediaBean;

import com.brimemex.future.marble.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.brimemex.future.marble.moudle.imagepicker.media.viewmodel.PickMediaViewModel$getAllMediaVideo$1", f = "PickMediaViewModel.kt", l = {}, m = "invokeSuspend")
public final class VideoQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  // Set on each copy by invoke or create to the scope the coroutine runs in; the publish step is
  // launched into it.
  public CoroutineScope scope;
  public final PickMediaViewModel viewModel;

  // Entry point taking (scope, completion): builds a fresh copy bound to the completion and runs
  // its body at once, so this instance's own scope stays unset.
  @Override
  public final Object invoke(Object value, Object continuation) {
    Continuation<? super Unit> completion = (Continuation) continuation;
    Intrinsics.checkNotNullParameter(completion, "completion");
    VideoQueryCoroutine videoQueryCoroutine = new VideoQueryCoroutine(viewModel, completion);
    videoQueryCoroutine.scope = (CoroutineScope) value;
    return videoQueryCoroutine.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    CoroutineScope coroutineScope = scope;
    VideoProjection videoProjection = viewModel.videoQuery;
    if (videoProjection != null) {
      Context context = MyApplication.appContext;
      Intrinsics.checkNotNullExpressionValue(context, "MyApplication.getContext()");
      // There is no selection, so every external video row comes back, sorted by date_added
      // descending; a null cursor is treated below as having no rows.
      Cursor query = context.getContentResolver()
        .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection.columns, null, null,
          "date_added DESC");
      List<MediaBean> videoList = new ArrayList();
      try {
      // moveToFirst returns false on an empty cursor, which leaves videoList empty; otherwise the
      // loop reads rows until moveToNext returns false.
      if (query != null && query.moveToFirst()) {
        while (true) {
          MediaBean mediaBean = new MediaBean();
          mediaBean.setId(query.getInt(query.getColumnIndex(MediaStore.Video.Media._ID)));
          mediaBean.setPath(query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
          mediaBean.setDuration(query.getLong(query.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
          mediaBean.setMime_type(query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)));
          mediaBean.setSize(query.getLong(query.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
          mediaBean.setWidth(query.getInt(query.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)));
          mediaBean.setHeight(query.getInt(query.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)));
          Context context2 = MyApplication.appContext;
          Intrinsics.checkNotNullExpressionValue(context2, "MyApplication.getContext()");
          // Each video gets its own path, named by its id, under uploadVideo in the external cache
          // directory; for example, id 42 ends in uploadVideo/42. Only the path is built here.
          mediaBean.setCompressPath(
            new File(context2.getExternalCacheDir(), "uploadVideo/" + mediaBean.getId())
              .getAbsolutePath());
          videoList.add(mediaBean);
          if (!query.moveToNext()) {
            break;
          }
        }
      }
      } finally {
        // This runs whether the loop finishes or a lookup throws, so the cursor is closed before
        // anything is published.
        if (query != null) {
          query.close();
        }
      }
      // Captures videoList and viewModel from the enclosing body. It runs on the main dispatcher
      // because LiveData.setValue must be called on the main thread.
      @DebugMetadata(c = "com.brimemex.future.marble.moudle.imagepicker.media.viewmodel.PickMediaViewModel$getAllMediaVideo$1$1", f = "PickMediaViewModel.kt", l = {}, m = "invokeSuspend")
      final class PostResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public CoroutineScope scope;

        @Override
        public final Object invoke(Object value, Object continuation) {
          Continuation<? super Unit> completion = (Continuation) continuation;
          Intrinsics.checkNotNullParameter(completion, "completion");
          PostResultCoroutine postResultCoroutine = new PostResultCoroutine(completion);
          postResultCoroutine.scope = (CoroutineScope) value;
          return postResultCoroutine.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
          ResultKt.throwOnFailure(result);
          Collection collection = (Collection) videoList;
          // With three videos, loadingState becomes true before mediaList is set, so its observers
          // run first; with zero videos, only loadingState is set, to false.
          if (!(collection == null || collection.isEmpty())) {
            viewModel.loadingState.setValue(Boolean.TRUE);
            viewModel.mediaList.setValue(videoList);
          } else {
            viewModel.loadingState.setValue(Boolean.FALSE);
          }
          return Unit.INSTANCE;
        }

        public PostResultCoroutine(Continuation completion) {
          super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
          Intrinsics.checkNotNullParameter(completion, "completion");
          PostResultCoroutine postResultCoroutine = new PostResultCoroutine(completion);
          postResultCoroutine.scope = (CoroutineScope) value;
          return (Continuation) postResultCoroutine;
        }
      }

      // Hands the result step to the main thread in the current scope.
      BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PostResultCoroutine(null));
      // Returns without waiting; the publish step runs later on the main thread, after the cursor
      // is already closed.
      return Unit.INSTANCE;
    }
    throw null;
  }

  // loadMedia passes a null completion; the copies made by invoke and create receive the real one.
  public VideoQueryCoroutine(PickMediaViewModel pickMediaViewModel, Continuation completion) {
    super(2, completion);
    viewModel = pickMediaViewModel;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    VideoQueryCoroutine videoQueryCoroutine = new VideoQueryCoroutine(viewModel, completion);
    videoQueryCoroutine.scope = (CoroutineScope) value;
    return (Continuation) videoQueryCoroutine;
  }
}
