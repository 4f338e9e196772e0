/*
 * One ViewPager page that shows a single image, whose path comes from the fragment arguments. The
 * image is loaded with Glide into a `GestureImageView`. `rotateImageViewBy` keeps a running
 * rotation and reloads the image with that angle. A tap on the photo forwards to the listener and
 * sets the page background from the activity's `mVisible` flag.
 */
package mahi.collagemaker.photoeditor

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.util.Random

class SecondfullPhotoViewFragment : ViewPagerFragmentListener() {

    /**
     * Running rotation in degrees, reduced modulo 360, so it stays between -359 and 359. For
     * example, 270 followed by 180 gives 450 % 360 = 90.
     */
    private var currentRotation = 0

    /**
     * Whole-display size in pixels, used as the decode bound in `loadImage`.
     */
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    companion object {
        val ARG_RESOURCE = "ResourceModel"

        /**
         * The path is stored under "path", the key `loadMyImage` reads back.
         */
        fun newInstance(resource: String): SecondfullPhotoViewFragment {
            val fragmentFullPhoto = SecondfullPhotoViewFragment()

            val args = Bundle()
            args.putString("path", resource)
            fragmentFullPhoto.arguments = args
            return fragmentFullPhoto
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_full_photoview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view now exists, so `loadMyImage`'s `getView()` lookup succeeds. The first load uses
        // no rotation.
        loadMyImage(0)

        view.findViewById<GestureImageView>(R.id.photo).setOnClickListener {
            listener?.fragmentClicked()

            // The flag is read after the listener call, so the color follows the state that call
            // leaves: black when not visible, white otherwise.
            if (!SecondfullScreenActivity.mVisible) {
                getView()!!.findViewById<ConstraintLayout>(R.id.layoutContainer)
                    .setBackgroundColor(resources.getColor(R.color.black))
            } else {
                getView()!!.findViewById<ConstraintLayout>(R.id.layoutContainer)
                    .setBackgroundColor(resources.getColor(R.color.white))
            }
        }
    }

    /**
     * Returns without loading if the arguments, the view, the photo view or the host activity is
     * missing. Loads are always fit-center, screen-bounded and high priority.
     */
    private fun loadMyImage(degree: Int) {
        if (arguments != null) {
            val path = arguments!!.getString("path")
            if (view != null) {
                val imageView = view!!.findViewById<GestureImageView>(R.id.photo)
                if (imageView != null) {
                    val activity = activity
                    if (activity != null) {
                        loadImage(
                            activity, Glide.with(
                                this
                            ), path, imageView, false, true, true, degree
                        )
                    }
                }
            }
        }
    }


    fun rotateImageViewBy(degree: Int) {
        currentRotation += degree
        currentRotation %= 360
        loadMyImage(currentRotation)
    }

    fun loadImage(
        activity: Activity,
        glide: RequestManager,
        path: String?,
        target: ImageView,
        cropThumbnails: Boolean,
        keepOriginal: Boolean = false,
        highPriority: Boolean = false,
        transform: Int = 0
    ) {
        // A null path leaves the target showing whatever it had before.
        if (path == null) {
            return
        }

        try {
            // The signature ties cache entries to the file's path and modification time.
            // `RESOURCE` caches only the decoded, transformed result.
            var options = RequestOptions()
                .signature(getFileSignature(path))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            if (cropThumbnails) {
                options = options.centerCrop()
            } else {
                options = options.fitCenter()
            }

            if (keepOriginal) {
                var width = screenWidth
                var height = screenHeight
                // For quarter turns the sides swap, so the width bound becomes the screen height.
                // SIZE_ORIGINAL leaves the height unbounded.
                if (transform == 90 || transform == 270) {
                    width = screenHeight
                    height = Target.SIZE_ORIGINAL
                }
                // For example, on a 1080x1920 screen with rotation 90, this becomes
                // `override(1920, SIZE_ORIGINAL)`.
                options = options.override(width, height)
            }

            if (highPriority) {
                options = options.priority(Priority.HIGH)
            }

            if (transform != 0) {
                // The angle passes unchanged to `RotateTransformation`.
                options = options.transform(RotateTransformation(transform))
            }

            // A cross-fade is used when the image changes. Any exception thrown while building or
            // starting the request is swallowed, leaving the target as it was.
            glide
                .load(path)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target)
        } catch (ignored: Exception) {
        }

    }


    /**
     * The key is the absolute path joined to `lastModified` in milliseconds, for example
     * "/x/a.jpg" modified at 1000 gives "/x/a.jpg1000". Editing the file changes the key and
     * forces a fresh load. On an exception a random key is used instead, which never matches a
     * cached entry.
     */
    fun getFileSignature(path: String): ObjectKey {
        return try {
            val file = File(path)
            ObjectKey(file.absolutePath + file.lastModified())
        } catch (e: Exception) {
            ObjectKey(Random().nextLong())
        }

    }


}
