/*
 * Declares the callbacks a video renderer reports, and EventDispatcher delivers each one by
 * posting it to a Handler's thread. The dispatcher takes an optional listener. When that listener
 * is null the handler is discarded, and every dispatch method then does nothing, so renderers can
 * call the dispatcher without checking. Arguments are captured in the posted lambda, so the
 * listener receives them later on the handler thread, in the order they were posted.
 */
package video;

import static util.Assertions.checkNotNull;
import static util.Util.castNonNull;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.exoplayer2.Format;

import decoder.DecoderCounters;
import decoder.DecoderReuseEvaluation;

/**
 * 视频渲染器回调监听器。
 * 定义视频解码器初始化、输入格式变化、首帧渲染、尺寸变化以及丢帧等回调。
 */
public interface VideoRendererListener {

  /** 回调：视频解码器初始化完成 */
  void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

  /** 回调：视频输入格式变化 */
  void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

  /** 回调：视频解码器已释放 */
  void onVideoDecoderReleased(String decoderName);

  /** 回调：视频渲染器已启用 */
  void onVideoEnabled(DecoderCounters counters);

  /** 回调：首帧已渲染到输出 */
  void onRenderedFirstFrame(Object output, long renderTimeMs);

  /** 回调：视频渲染过程中发生丢帧 */
  void onDroppedFrames(int count, long elapsedMs);

  /** 回调：视频渲染器已禁用 */
  void onVideoDisabled(DecoderCounters counters);

  /** 回调：视频输入格式变化（仅含格式），在带 DecoderReuseEvaluation 的回调之前调用 */
  void onVideoInputFormatChanged(Format format);

  /** 回调：视频解码器发生错误 */
  void onVideoCodecError(Exception videoCodecError);

  /** 回调：视频帧处理偏移量更新 */
  void onVideoFrameProcessingOffset(long totalOffsetUs, int frameCount);

  /** 回调：视频尺寸发生变化 */
  void onVideoSizeChanged(VideoSize videoSize);

  /**
   * 视频渲染事件派发器。
   * 将回调派发到 handler 所在线程执行；listener 为空时不派发任何事件。
   */
  final class EventDispatcher {

    private final Handler handler;
    private final VideoRendererListener listener;

    public EventDispatcher(
        Handler handler,
        VideoRendererListener listener) {
      // A handler is required only when a listener is given, and checkNotNull rejects a missing
      // one. A null listener discards the handler, so the check handler != null also stands for a
      // listener check.
      this.handler = listener != null ? checkNotNull(handler) : null;
      this.listener = listener;
    }

    public void decoderInitialized(
        String decoderName,
        long initializedTimestampMs,
        long initializationDurationMs) {
      // A non-null handler implies a non-null listener, which is why castNonNull can be used
      // inside the posted task.
      if (handler != null) {
        handler.post(
            () -> castNonNull(listener)
                .onVideoDecoderInitialized(
                    decoderName, initializedTimestampMs, initializationDurationMs));
      }
    }

    public void inputFormatChanged(
        Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
      if (handler != null) {
        handler.post(
            () -> {
              // The format-only overload runs first, in the same posted task, so a listener always
              // sees the two calls in this order.
              castNonNull(listener).onVideoInputFormatChanged(format);
              castNonNull(listener).onVideoInputFormatChanged(format, decoderReuseEvaluation);
            });
      }
    }

    public void decoderReleased(String decoderName) {
      if (handler != null) {
        handler.post(() -> castNonNull(listener).onVideoDecoderReleased(decoderName));
      }
    }

    public void videoEnabled(DecoderCounters counters) {
      if (handler != null) {
        handler.post(() -> castNonNull(listener).onVideoEnabled(counters));
      }
    }

    public void renderedFirstFrame(Object output) {
      if (handler != null) {
        // The time is read on the calling thread before posting, so it records when the frame was
        // rendered, not when the listener runs.
        long renderTimeMs = SystemClock.elapsedRealtime();
        handler.post(() -> castNonNull(listener).onRenderedFirstFrame(output, renderTimeMs));
      }
    }

    public void droppedFrames(int frameCount, long elapsedMs) {
      if (handler != null) {
        handler.post(() -> castNonNull(listener).onDroppedFrames(frameCount, elapsedMs));
      }
    }

    public void videoSizeChanged(VideoSize videoSize) {
      if (handler != null) {
        handler.post(() -> castNonNull(listener).onVideoSizeChanged(videoSize));
      }
    }

    public void videoCodecError(Exception videoCodecError) {
      if (handler != null) {
        handler.post(() -> castNonNull(listener).onVideoCodecError(videoCodecError));
      }
    }

    public void videoFrameProcessingOffset(long totalOffsetUs, int frameCount) {
      if (handler != null) {
        handler.post(
            () -> castNonNull(listener).onVideoFrameProcessingOffset(totalOffsetUs, frameCount));
      }
    }

    public void videoDisabled(DecoderCounters decoderCounters) {
      // ensureUpdated is called here even without a listener, and again inside the posted task
      // just before the listener reads the counters.
      decoderCounters.ensureUpdated();
      if (handler != null) {
        handler.post(
            () -> {
              decoderCounters.ensureUpdated();
              castNonNull(listener).onVideoDisabled(decoderCounters);
            });
      }
    }
  }
}
