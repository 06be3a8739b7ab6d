/*
 * Shows one promotion. The BannersData passed as the serializable extra "data" supplies the
 * collapsing-toolbar title, HTML content for a WebView and a banner image. Picasso first loads the
 * banner from its cache only and, if that fails, requests it again without that limit. An offset
 * listener on the app bar tints the up arrow black or white as the toolbar collapses. Views come
 * from a per-activity id cache, so setContentView must run before any of them is used.
 */
package com.valberen.koufueat.ui.activitykt

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.valberen.koufueat.R
import com.valberen.koufueat.ResourceIds
import com.valberen.koufueat.datalayer.model.BannersData
import androidx.core.view.ViewCompat
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class PromotionNewActivity : AppCompatActivity() {

    /**
     * Holds the HTML only when data.content is non-empty; otherwise it stays null.
     */
    private var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_new)
        (getCachedView(ResourceIds.toolbar) as Toolbar).also {

            setSupportActionBar(it)
        }

        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // The launching intent must carry extras with a BannersData under "data"; otherwise the !!
        // or the cast throws.
        intent.extras!!.let { bundle ->
            val data: BannersData = bundle.getSerializable("data") as BannersData


            (getCachedView(ResourceIds.collapsingToolbar) as CollapsingToolbarLayout).title = data.title
            (getCachedView(ResourceIds.collapsingToolbar) as CollapsingToolbarLayout).setExpandedTitleTextAppearance(R.style.AppBarExpanded)
            (getCachedView(ResourceIds.collapsingToolbar) as CollapsingToolbarLayout).setCollapsedTitleTextAppearance(R.style.AppBarCollapsed)


            (getCachedView(ResourceIds.appBar) as AppBarLayout).addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    updateToolbarIconTint(appBarLayout, verticalOffset)
                })


            // Null or empty content leaves the WebView unloaded.
            if (!TextUtils.isEmpty(data.content)) {
                this.content = data.content
                (getCachedView(ResourceIds.contentWebView) as WebView).loadData((this.content).toString(), "text/html", "UTF-8")
            }


            if (!TextUtils.isEmpty(data.banner)) {
                Picasso.with(this).load(data.banner).also {

                    // OFFLINE limits this first attempt to Picasso's cache, so nothing is fetched
                    // over the network here.
                    it.networkPolicy(NetworkPolicy.OFFLINE)
                    it.placeholder(R.drawable.ic_placeholder)

                    it.into(getCachedView(ResourceIds.bannerImage) as AppCompatImageView, object : Callback {
                        override fun onSuccess() {

                        }

                        // Loading without the network failed: load the banner again from any source
                        override fun onError() {
                            Picasso.with(this@PromotionNewActivity).load(data.banner).also {
                                it.placeholder(R.drawable.ic_placeholder)
                                // Unlike the first attempt, this retry also shows the placeholder
                                // when loading fails.
                                it.error(R.drawable.ic_placeholder)
                                it.into(getCachedView(ResourceIds.bannerImage) as AppCompatImageView)
                            }
                        }
                    })
                }
            }


            (getCachedView(ResourceIds.bannerImage) as AppCompatImageView).setOnClickListener {
                onBannerClicked(it)
            }
        }
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the back
     * button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBannerClicked(view: View) {

    }


    /**
     * With a 600 px collapsing toolbar scrolled by -450, 150 px stay visible; if ViewCompat.getMinimumHeight gives 100,
     * 150 < 200 and the icon turns black, otherwise it is white.
     */
    private fun updateToolbarIconTint(layout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses, so the sum is the toolbar height still showing. The layout argument is not
        // used, and navigationIcon!! throws if the toolbar has no icon.
        if ((getCachedView(ResourceIds.collapsingToolbar) as CollapsingToolbarLayout).height + verticalOffset <
            2 * ViewCompat.getMinimumHeight(getCachedView(ResourceIds.collapsingToolbar) as CollapsingToolbarLayout)) {
            (getCachedView(ResourceIds.toolbar) as Toolbar).navigationIcon!!.setTint(ContextCompat.getColor(this, R.color.black_color))
        } else {
            (getCachedView(ResourceIds.toolbar) as Toolbar).navigationIcon!!.setTint(ContextCompat.getColor(this, R.color.white_color))
        }
    }

    /**
     * Per-instance cache of views keyed by id, filled lazily by getCachedView.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Looks a view up by id once and keeps it for later calls
    fun getCachedView(id: Int): View? {
        var view = this.viewCache[id]
        // A view that is not found is not cached, so the next call searches again.
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                this.viewCache[id] = view
            }
        }
        return view
    }

}
