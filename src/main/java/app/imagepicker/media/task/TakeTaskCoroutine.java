/*
 * Runs one video's compress-then-upload job as the body of a coroutine lambda that never suspends,
 * so it blocks its thread for the whole job. If the state asks for compression, it reads the
 * source size, rotation and bitrate. It then either keeps the original file or re-encodes it at a
 * lower bitrate and 30 fps through worker objects that share one extractor, one muxer, an
 * AtomicBoolean and a CountDownLatch. If the state asks for upload, it posts the file at
 * compressPath as a multipart form and stores the returned URL and a derived thumbnail on the
 * bean. Any failure, checked or not, reaches the caller unchanged.
 */
package app.imagepicker.media.task;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import com.brimemex.dls.marble.config.NetAppConfig;
import com.brimemex.future.marble.MyApplication;

import app.media.picker.callback.TaskCallback;
import app.media.picker.model.MediaBean;
import app.media.picker.model.MediaState;
import app.config.AppConfigManager;
import app.imagepicker.media.MediaTask;
import app.net.http.HttpClientHolder;
import net.zendezo.ProgressRequestBody;
import app.util.Logger;
import app.util6.CommonUtils;

import d.a.b.e.f;

import com.alibaba.fastjson.JSON;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
    c = "com.brimemex.future.marble.moudle.imagepicker.media.task.MediaTask$takeTask$2",
    f = "MediaTask.kt",
    l = {},
    m = "invokeSuspend"
)
public final class TakeTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  // Filled in by create from its first argument; invokeSuspend does not read it.
  public CoroutineScope scope;

  // Receives the upload Call before it executes, so code holding the task can reach the request
  // while it runs.
  public final MediaTask task;

  // Its two flags select the stages; when both are set, compression runs first and upload sends
  // whatever compression left in compressPath.
  public final MediaState state;

  public final MediaBean bean;

  public final TaskCallback callback;

  // Runs both stages synchronously on the calling thread and returns Unit; the result argument is
  // ignored.
  @Override
  public final Object invokeSuspend(Object result) {
    try {
      if (state.isCompress()) {
        MediaBean bean = this.bean;
        // Creates the output file and any missing parent directories before probing the source, so
        // the target path exists.
        File file = new File(bean.getCompressPath());
        if (!file.exists()) {
          File parentFile = file.getParentFile();
          if (parentFile != null) parentFile.mkdirs();
          file.createNewFile();
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int bitrate;
        try {
        retriever.setDataSource(bean.getPath());
        String metadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        // Integer.parseInt throws NumberFormatException when a metadata key is absent, which ends
        // the task through the outer catch.
        int videoWidth = Integer.parseInt(metadata);
        metadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        int videoHeight = Integer.parseInt(metadata);
        metadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        int videoRotation = Integer.parseInt(metadata);
        // For rotation 90 or 270 the stored frame is sideways, so the displayed size swaps: a
        // 1920x1080 track tagged 90 becomes width 1080 and height 1920.
        if (videoRotation != 90 && videoRotation != 270) {
          bean.setWidth(videoWidth);
          bean.setHeight(videoHeight);
        } else {
          bean.setHeight(videoWidth);
          bean.setWidth(videoHeight);
        }

        metadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        bitrate = Integer.parseInt(metadata);
        } finally {
          // Released in finally so a failed parse still frees the retriever.
          retriever.release();
        }
        // Caps the bitrate at 1,536,000 bps: a 1,200,000 source keeps its own value and takes the
        // shortcut below, while a 4,000,000 source is re-encoded at 1,536,000.
        int calcuBitrate = Math.min(bitrate, 1536000);
        if (calcuBitrate == bitrate) {
          // already at or below the target bitrate, upload the original file
          bean.setCompressPath(bean.getPath());
        } else {
          Context context = MyApplication.appContext;
          String srcPath = bean.getPath();
          String target = bean.getCompressPath();
          Integer bps = calcuBitrate;
          // Passed as 30 to both worker constructors below, so their null fallback of 20 is never
          // taken.
          Integer frameRate = 30;

          ProgressListener progressListener = new ProgressListener(this.callback);
          // Probes the source again, this time also reading the duration in milliseconds that
          // feeds progressAve.
          MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
          int metaWidth, metaHeight, metaRotation, metaBitrate, durationMs;
          try {
            metaRetriever.setDataSource(srcPath);
            metaWidth = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            metaHeight = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            metaRotation = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            metaBitrate = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            durationMs = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
          } finally {
            metaRetriever.release();
          }
          // bps is always non-null here, so encodeBitrate equals calcuBitrate.
          int encodeBitrate = bps == null ? metaBitrate : bps.intValue();
          // the encoder needs even dimensions
          if (metaWidth % 2 != 0) ++metaWidth;

          // Odd sizes round up by one, so 1080x1081 becomes 1080x1082; this happens before the
          // rotation swap.
          if (metaHeight % 2 != 0) ++metaHeight;
          boolean rotate = metaRotation == 90 || metaRotation == 270;
          // A 1920x1080 track tagged 270 yields inWidth 1080 and inHeight 1920.
          int inWidth = rotate ? metaHeight : metaWidth;
          int inHeight = rotate ? metaWidth : metaHeight;
          MediaExtractor extractor = new MediaExtractor();
          extractor.setDataSource(srcPath);
          int videoIndex = CommonUtils.findTrackIndex(extractor, false);
          int audioIndex = CommonUtils.findTrackIndex(extractor, true);
          // Output format 0 is MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4, written straight to
          // compressPath.
          MediaMuxer muxer = new MediaMuxer(target, 0);
          int muxerAudioTrackIndex;
          // An index below zero means no audio track is added to the muxer.
          if (audioIndex >= 0) {
            MediaFormat audioFormat = extractor.getTrackFormat(audioIndex);
            int audioBitrate = d.a.b.e.a.a(audioFormat);
            int channelCount = audioFormat.getInteger("channel-count");
            int sampleRate = audioFormat.getInteger("sample-rate");
            // Falls back to 100000 bytes when the source format lacks max-input-size.
            int maxInputSize = audioFormat.containsKey("max-input-size") ? audioFormat
                .getInteger("max-input-size") : 100000;
            // The output audio track is AAC at the source sample rate and channel count.
            MediaFormat outputAudioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm",
                sampleRate, channelCount);
            outputAudioFormat.setInteger("bitrate", audioBitrate);
            outputAudioFormat.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            outputAudioFormat.setInteger("max-input-size", maxInputSize);
            audioFormat.getLong("durationUs");
            // Sample rates that are not keys of this map fall back to index 4.
            boolean flag = d.a.b.e.a.a.containsKey(sampleRate);
            int sampleRateIndex;
            if (flag) {
              sampleRateIndex = (d.a.b.e.a.a.get(sampleRate)).intValue();
            } else {
              sampleRateIndex = 4;
            }
            // AAC AudioSpecificConfig: object type, sample rate index, channel count
            ByteBuffer allocateDirect = ByteBuffer.allocate(2);
            // 16 places object type 2, the AACObjectLC value set above, in the top five bits; with
            // index 4 and 2 channels the two bytes come out as 18 and 16.
            allocateDirect.put(0, (byte)(16 | sampleRateIndex >> 1));
            byte audioInfo = (byte)((sampleRateIndex & 1) << 7 | channelCount << 3);
            allocateDirect.put(1, audioInfo);
            outputAudioFormat.setByteBuffer("csd-0", allocateDirect);
            muxerAudioTrackIndex = muxer.addTrack(outputAudioFormat);
          } else {
            // With no audio, 0 is still passed to the audio worker as its muxer track index.
            muxerAudioTrackIndex = 0;
          }

          // Leaves the shared extractor on the video track at time zero before it is handed to d_2
          // and c.
          extractor.selectTrack(videoIndex);
          extractor.seekTo(0L, 0);

          // progressAve wraps progressListener and is given to both the video encoder and the
          // audio processor, along with a 0 and the duration in milliseconds.
          f progressAve = new f(progressListener);
          progressAve.d = 0;
          progressAve.e = durationMs;
          // The flag goes to d_2 and c; the latch, with a count of one, goes to d_2 and the audio
          // processor.
          AtomicBoolean atomicBoolean = new AtomicBoolean(false);
          CountDownLatch latch = new CountDownLatch(1);

          d.a.b.d_2 videoEncoder = new d.a.b.d_2(extractor, muxer, encodeBitrate, inWidth,
              inHeight, 1, frameRate == null ? 20 : frameRate.intValue(),
              videoIndex, atomicBoolean, latch);

          // Reads the source frame rate through a separate extractor, leaving the shared
          // extractor's track selection and position untouched.
          MediaExtractor extractor1 = new MediaExtractor();
          int srcFrameRate;
          try {
            extractor1.setDataSource(srcPath);
            MediaFormat videoFormat = extractor1.getTrackFormat(CommonUtils.findTrackIndex(extractor1, false));
            if (videoFormat.containsKey("frame-rate")) {
              srcFrameRate = videoFormat.getInteger("frame-rate");
            } else
              srcFrameRate = -1;
          } catch (IOException e) {
            // -1 sends control to the sample-counting fallback below.
            srcFrameRate = -1;
          } finally {
            extractor1.release();
          }

          // Counts video samples to end of stream and divides by the last timestamp in seconds,
          // rounding up: 301 samples ending at 10,000,000 µs give 30.1, so 31. A last timestamp of
          // zero makes the float division infinite or NaN, which the int cast turns into
          // Integer.MAX_VALUE or 0.
          if (srcFrameRate <= 0) {
            // no frame rate in the format, count the samples instead
            MediaExtractor extractor2 = new MediaExtractor();
            extractor2.setDataSource(srcPath);
            extractor2.selectTrack(CommonUtils.findTrackIndex(extractor2, false));
            int computedFrameCount = 0;
            long lastPtsInUs = 0L;

            while (true) {
              long ptsInUs = extractor2.getSampleTime();
              if (ptsInUs < 0L) {
                extractor2.release();
                srcFrameRate = (int) Math.ceil(computedFrameCount / (lastPtsInUs / 1000.0F / 1000.0F));
                break;
              }
              computedFrameCount++;
              extractor2.advance();
              lastPtsInUs = ptsInUs;
            }
          }

          // Receives the measured source rate and the output rate of 30.
          d.a.b.c videoDecoder = new d.a.b.c(videoEncoder, extractor, null, null, srcFrameRate,
              frameRate == null ? 20 : frameRate.intValue(), true, videoIndex, atomicBoolean);
          // Opens the source by path on its own and writes to the shared muxer at
          // muxerAudioTrackIndex.
          d.a.b.a audioProcessor = new d.a.b.a(srcPath, muxer, null, null, muxerAudioTrackIndex, latch);
          // Attached before start() so each worker has progressAve from its first step.
          videoEncoder.o = progressAve;
          audioProcessor.i = progressAve;
          // All three run concurrently, and the joins below wait for each of them to finish.
          videoDecoder.start();
          videoEncoder.start();
          audioProcessor.start();

          try {
            long startTime = System.currentTimeMillis();
            videoDecoder.join();
            videoEncoder.join();
            long encodeVideoTime = System.currentTimeMillis();
            audioProcessor.join();
            long writeTime = System.currentTimeMillis();
            String.format("编解码:%dms,音频:%dms", Long.valueOf(encodeVideoTime - startTime),
                Long.valueOf(writeTime - startTime));
          } catch (InterruptedException e) {
            // Restores the thread's interrupt flag before rethrowing.
            Thread.currentThread().interrupt();
            throw e;
          }

          // The muxer is released only after all three workers have joined.
          Exception releaseException = null;
          try {
            muxer.release();
          } catch (Exception e) {
            // a release failure is thrown after any worker error
            releaseException = e;
          } finally {
            // Runs even when muxer.release throws.
            extractor.release();
          }

          // Errors are checked in the order encoder, decoder, audio, then release, and only the
          // first non-null one is thrown.
          Exception encodeException = videoEncoder.e;
          if (encodeException != null) {
            throw encodeException;
          }
          Exception decodeException = videoDecoder.f;
          if (decodeException != null) {
            throw decodeException;
          }
          Exception audioException = audioProcessor.d_4;
          if (audioException != null) {
            throw audioException;
          }
          if (releaseException != null) {
            throw releaseException;
          }
        }
      }

      // Uploads compressPath, which after the bitrate shortcut points at the original file.
      if (state.isUpload()) {
        MediaTask task = this.task;
        MediaBean bean = this.bean;
        MultipartBody.Builder ppBodyBuilder = new MultipartBody.Builder();
        ppBodyBuilder.setType(MultipartBody.FORM);
        // Logs the upload file's size in bytes.
        Logger.info("@@@", "压缩后大小-->>" + (new File(bean.getCompressPath())).length());
        // The callback goes to ProgressReporter together with the file body, whose media type is
        // null.
        ProgressRequestBody fileBody = new ProgressRequestBody(
            RequestBody.create(null, new File(bean.getCompressPath())),
            new ProgressReporter(this.callback));
        // Field name userfile, with file name posting_ plus the current millisecond time, always
        // ending in .mp4.
        ppBodyBuilder.addFormDataPart("userfile", "posting_" + System.currentTimeMillis() + ".mp4", fileBody);
        MultipartBody requestBody = ppBodyBuilder.build();
        Request.Builder ppRequestBuilder = new Request.Builder();
        AppConfigManager configManager = AppConfigManager.getIntance();
        NetAppConfig netConfig = configManager.getNetConfig();
        // The endpoint is the configured normal base URL plus a fixed upload path.
        ppRequestBuilder.url(netConfig.getNormalBaseUrl() + "/api/m/common/future/upload/video");
        ppRequestBuilder.post(requestBody);
        Request request = ppRequestBuilder.build();
        Call call = HttpClientHolder.getInstance().httpClient.newCall(request);
        // Stored before execute, which blocks this thread until the response arrives.
        task.call = call;
        ResponseBody responseBody = call.execute().body();
        // Reads data.videoUrl from the JSON body; a body lacking either key ends in a
        // NullPointerException here or below.
        String videoUrl = JSON.parseObject(responseBody.string()).getJSONObject("data").getString("videoUrl");
        bean.setRemotePath(videoUrl);
        // Replaces every .mp4 in the URL with .jpg, so .../v.mp4 becomes .../v.jpg.
        bean.setThumb(videoUrl.replace(".mp4", ".jpg"));
      }

      return Unit.INSTANCE;
    } catch (Throwable throwable) {
      // Rethrows the original throwable without wrapping it.
      throw sneakyThrow(throwable);
    }
  }

  // Builds a fresh instance with the same captured fields and the given completion, and stores
  // value as its scope.
  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    TakeTaskCoroutine coroutineCall = new TakeTaskCoroutine(this.task, this.state, this.bean, this.callback, completion);
    coroutineCall.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) coroutineCall;
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((TakeTaskCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  public TakeTaskCoroutine(MediaTask task, MediaState state, MediaBean bean, TaskCallback callback, Continuation completion) {
    // 2 is the lambda's arity, matching Function2.
    super(2, completion);
    this.task = task;
    this.state = state;
    this.bean = bean;
    this.callback = callback;
  }

  // rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased, so the cast does nothing and the original throwable is thrown as is; the
    // RuntimeException return type is never produced.
    throw (T) thrown;
  }
}
