/*
 * Shows a three-column grid of videos from a view model and lets the user record a new video with
 * the camera, then opens the editor on the recording. onCreate subscribes an AdVisibilityObserver
 * to billing purchases, wires up the camera button and the list observer, and then starts loading
 * videos in the view model's scope. The camera button asks for permission when it is missing. The
 * permission result and the capture result each come back through their own callback, where
 * recording or editing continues.
 */
package com.caltefen.lcvideoeffects.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.effect.ui.VideoListAdapter
import app.media.Permissions
import app.media.VideoCaptureHelper
import app.ui.AdVisibilityObserver
import app.ui.BackNavigation
import app.ui.BaseActivity
import app.ui.OpenVideoHandler
import app.ui.VideoListViewModel
import com.caltefen.billinglib.BillingClientLifecycle
import com.caltefen.lcvideoeffects.App
import com.caltefen.lcvideoeffects.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import e.i.d.m.i_2
import java.io.IOException
import kotlinx.coroutines.launch

class VideoListActivity : BaseActivity() {

    private var recyclerView: RecyclerView? = null
    private var openCameraButton: FloatingActionButton? = null
    private var adapter: VideoListAdapter? = null

    /**
     * One lazy instance serves both openCamera and onActivityResult, because the recorded file's
     * path is read back from it after capture.
     */
    private val cameraHelper: VideoCaptureHelper by lazy {
        VideoCaptureHelper(this)
    }
    private val viewModel: VideoListViewModel by lazy {
        ViewModelProvider(this).get(VideoListViewModel::class.java)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_list)
        // The observation is tied to this activity's lifecycle, so it ends when the activity is
        // destroyed.
        BillingClientLifecycle.getInstance(application as App)
                .purchases.observe(this, AdVisibilityObserver(this))

        supportActionBar?.setTitle(R.string.select_video)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        recyclerView = findViewById(R.id.rvVideoList)
        openCameraButton = findViewById(R.id.openCamera)
        openCameraButton?.setImageDrawable(getDrawable(R.drawable.ic_camera_black))
        openCameraButton?.setOnClickListener {
            // Records at once if permission is held; otherwise the answer arrives in
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                ActivityCompat.requestPermissions(this, Permissions.cameraPermissions, REQUEST_CODE)
            }
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setNavigationOnClickListener { onBackPressed() }

        // Each emission builds a new adapter and resets the grid, so the screen always shows the
        // latest list in full. The video handler is set after the adapter is attached.
        viewModel.videosLiveData.observe(this, Observer { videos ->
            adapter = VideoListAdapter(this@VideoListActivity, videos)
            recyclerView?.setHasFixedSize(true)
            recyclerView?.layoutManager = GridLayoutManager(this@VideoListActivity, 3)
            recyclerView?.itemAnimator = DefaultItemAnimator()
            recyclerView?.adapter = adapter
            adapter?.videoHandler = OpenVideoHandler(this@VideoListActivity)
        })

        // The observer is registered above before loading starts, so any value published on
        // videosLiveData is picked up.
        viewModel.viewModelScope.launch {
            viewModel.loadVideos()
        }
    }

    /**
     * Both request codes equal 1, but permission results and activity results arrive through
     * separate callbacks, so they cannot be mixed up.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // We can now safely use the camera.
                    openCamera()
                } else {
                    // Permission was denied or request was cancelled.
                    showPermissionDialog(this)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Toolbar up-navigation goes through onBackPressed, so the BackNavigation step runs there too.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        releaseBannerAd()
        super.onDestroy()
    }

    /**
     * Does not call super; finish() closes the screen after BackNavigation is notified.
     */
    override fun onBackPressed() {
        BackNavigation.onBackPressed()
        finish()
    }

    /**
     * Unlike onBackPressed, this finishes without notifying BackNavigation.
     */
    override fun onNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * The capture result returns under PICK_VIDEO to onActivityResult.
     */
    fun openCamera() {
        try {
            val intent = cameraHelper.createVideoCaptureIntent()
            startActivityForResult(intent, PICK_VIDEO)
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        } catch (e: Exception) {
            i_2.a().b("camera error")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Cancelled or failed captures open nothing. On success, the editor gets the recorded
            // path under the "uri" extra.
            PICK_VIDEO -> if (resultCode == RESULT_OK) {
                val editorIntent = Intent(this, VideoMainActivity::class.java)
                editorIntent.putExtra("uri", cameraHelper.currentVideoPath)
                startActivity(editorIntent)
            }
            else -> {}
        }
    }

    companion object {
        private const val REQUEST_CODE = 1
        private const val PICK_VIDEO = 1
    }
}
