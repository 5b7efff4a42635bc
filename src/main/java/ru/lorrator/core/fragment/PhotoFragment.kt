/*
 * Shows one goods image inside a pager page. newInstance puts the image in the argument bundle,
 * and onCreate reads it back from there, so the image is still there after the fragment is
 * recreated. onViewCreated loads the 900 size URL with Picasso into the image view. It hides the
 * progress bar on success, on error, or at once when there is no URL.
 */
package ru.lorrator.core.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.lorrator.core.R
import ru.lorrator.entity.pojo.GoodsItem
import timber.log.Timber

/**
 * One page of the goods image pager: the image in its largest size, with a progress bar until it
 * has loaded.
 */
class PhotoFragment : Fragment() {

    @JvmField
    var image: GoodsItem.Image? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or has another type, image stays null, and the page only
        // hides the progress bar.
        image = arguments?.getSerializable(ARG_IMAGE) as? GoodsItem.Image
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_photoview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<View>(R.id.progressImage)
        val url = image?.getImageUrl(GoodsItem.ImageSize.SIZE_900)
        // With no image or an empty URL nothing is loaded, so the placeholder is never shown.
        if (url.isNullOrEmpty()) {
            progress?.visibility = View.GONE
            return
        }
        Picasso.get().load(url).placeholder(R.drawable.placeholder_good_photo)
            .into(view.findViewById<ImageView>(R.id.image), object : Callback {
                override fun onSuccess() {
                    progress?.visibility = View.GONE
                }

                override fun onError(e: Exception) {
                    progress?.visibility = View.GONE
                    Timber.e(e)
                }
            })
    }

    companion object {
        private const val ARG_IMAGE = "image"

        fun newInstance(image: GoodsItem.Image?) = PhotoFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_IMAGE, image) }
            // Setting the field as well as the bundle makes the image readable before onCreate
            // runs. onCreate then sets it again from the bundle.
            this.image = image
        }
    }
}
