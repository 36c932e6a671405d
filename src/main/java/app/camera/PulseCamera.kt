package app.camera

import android.view.Display
import io.reactivex.subjects.PublishSubject

public class PulseCamera {
  /**
   * The listener told of a finger placed on or lifted from the lens, and of the torch state.
   */
  @JvmField var fingerListener : PulseCamera.Listener? = null
  /**
   * Surface holder for interacting with the Android surface.
   */
  @JvmField var surfaceHolder : android.view.SurfaceHolder? = null
  private var wakeLock : android.os.PowerManager.WakeLock? = null
  /**
   * Holder of the opened device camera.
   */
  @JvmField var cameraHolder : app.camera.CameraHolder? = null
  /**
   * The object for handling the captured preview.
   */
  @JvmField var previewCallback : android.hardware.Camera.PreviewCallback? = null
  /**
   * Callback for surface view events: changes, creations and destruction.
   */
  private var surfaceCallback : android.view.SurfaceHolder.Callback? = null
  /**
   * The Android context that is required for interacting with the device.
   */
  @JvmField var contextRef : java.lang.ref.WeakReference<android.content.Context>? = null
  /**
   * The state of the camera's flash.
   */
  private var torchOn = false
  /**
   * The camera to open; -1 opens the default one.
   */
  @JvmField var cameraId = -1
  /**
   * Reads each preview frame: the finger on the lens and the pulse.
   */
  @JvmField var frameCallback : app.camera.FrameCallback? = null

  private val label = "OHOHOHOHOHOHOH"


  /**
   * The default is 10000 ms, which is 10 seconds.
   */
  var intervalMs = 10000L


  @JvmField val publishSubject = PublishSubject.create<Bpm>()


  private val windowSize = 2

  private val timestamps = LongArray(0)

  private val values = DoubleArray(0)


  /**
   * Records the state of the camera's flash and notifies the listener when it changes.
   *
   * @param torch Whether the camera's flash will be on.
   */
  protected fun setTorch(torch : Boolean) {
    // The listener is notified only when the state flips, so repeating the same value fires
    // nothing.
    if (torch && !this.torchOn) {
      this.torchOn = torch
      this.fingerListener?.onFingerDetected(torch)
    }
    else if (!torch && this.torchOn) {
      this.torchOn = torch
      this.fingerListener?.onFingerDetected(torch)
    }
  }

  private fun logMessage(message : String) {

  }

  fun bindPreview() {
    try {
      if (this.cameraHolder != null) {
        // Any exception here ends the whole bind quietly, so a missing surface holder also skips
        // installing the preview callback.
        val holder = this.surfaceHolder ?: throw NullPointerException()
        (this.cameraHolder as app.camera.CameraHolderImpl).camera?.setPreviewDisplay(holder)
      }
      if (this.cameraHolder == null) return
      val callback = this.previewCallback ?: throw IllegalStateException("previewCallback")
      (this.cameraHolder as app.camera.CameraHolderImpl).camera?.setPreviewCallback(callback)
    }
    catch (throwable : Throwable) { }
  }

  fun configureCamera() {
    val metrics = android.util.DisplayMetrics()
    // The context must still be reachable; a cleared reference makes this cast throw.
    val display = (this.contextRef?.get()?.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager).defaultDisplay
    display.getMetrics(metrics)

    var realWidth = metrics.widthPixels
    var realHeight = metrics.heightPixels

    try {
      // getRealSize is looked up by reflection; if it is absent or fails, the sizes from
      // getMetrics are kept.
      val getSize= Display::class.java.getMethod("getRealSize", android.graphics.Point::class.java)
      val point = android.graphics.Point()
      getSize.invoke(display, point)
      realWidth = point.x
      realHeight = point.y
    }
    catch (ignored : Exception) { }

    // Get screen resolution
    val screenResolution = Math.max(realWidth, realHeight)
    // Longest and shortest sides are compared so the fit test ignores orientation. Example: a
    // 1080x2340 screen gives 2340 and 1080, so 1920x1080 fits and 2560x1440 does not.
    val screenResolutionSmall = Math.min(realWidth, realHeight)

    // Get supported camera parameters
    val cameraObject = (this.cameraHolder as app.camera.CameraHolderImpl?)?.camera
    val cameraParameters = cameraObject?.parameters

    // Use the camera's torch instead of the surface screen.
    cameraParameters?.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_TORCH)

    // Use the smallest supported preview size that fits the screen.
    var optimalSize : android.hardware.Camera.Size? = null
    val previewSizes = cameraParameters?.supportedPreviewSizes
    if (previewSizes != null) {
      val fittingSizes = previewSizes.asSequence().filter { size ->
        size.width <= screenResolution && size.height <= screenResolutionSmall && size != optimalSize
      }
      for (size in fittingSizes) {
        // Keeps the smallest preview by area, and on a tie the first one listed. Example: 640x480
        // (307200 px) wins over 1280x720 (921600 px).
        if (optimalSize == null || (size.width * size.height < optimalSize.width * optimalSize.height)) {
          optimalSize = size
        }
      }
    }

    // If no size fits, the camera keeps its current preview size.
    if (optimalSize != null) {
      cameraParameters?.setPreviewSize(optimalSize.width, optimalSize.height)
    }

    (this.cameraHolder as app.camera.CameraHolderImpl?)?.camera?.parameters = cameraParameters

    (this.cameraHolder as app.camera.CameraHolderImpl?)?.camera?.startPreview()
  }

  data class Bpm(@JvmField val value : Int, @JvmField val type : PowerState)

  enum class PowerState { OFF, ON }

  public interface Listener {
    /**
     * Called when a finger is placed on the lens or lifted from it.
     */
    fun onFingerDetected(detected : Boolean)
  }

}
