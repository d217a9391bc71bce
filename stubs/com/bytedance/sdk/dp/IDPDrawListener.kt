// Stand-in for the content SDK's listeners (the SDK can't be had here): every event a no-op
// until the app overrides it.
package com.bytedance.sdk.dp

abstract class IDPDrawListener {
    open fun onDPRequestStart(map: Map<String, Any>?) {}
    open fun onDPRequestSuccess(list: List<Map<String, Any>>) {}
    open fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {}
    open fun onDPVideoContinue(map: Map<String, Any>) {}
    open fun onDPVideoPause(map: Map<String, Any>) {}
    open fun onDPVideoPlay(map: Map<String, Any>) {}
    open fun onDPVideoCompletion(map: Map<String, Any>) {}
    open fun onDPVideoOver(map: Map<String, Any>) {}
    open fun onDPRefreshFinish() {}
    open fun onDPPageChange(position: Int) {}
    open fun onDPClickAvatar(map: Map<String, Any>) {}
    open fun onDPClickComment(map: Map<String, Any>) {}
    open fun onDPClickLike(isLike: Boolean, map: Map<String, Any>) {}
    open fun onDPClickShare(map: Map<String, Any>?) {}
    open fun onDPClickAuthorName(map: Map<String, Any>) {}
    open fun onDPClose() {}
}

abstract class IDPAdListener {
    open fun onRewardVerify(params: Map<String, Any>?) {}
    open fun onDPAdPlayStart(params: Map<String, Any>?) {}
    open fun onDPAdPlayPause(params: Map<String, Any>?) {}
    open fun onDPAdPlayContinue(params: Map<String, Any>?) {}
    open fun onDPAdPlayComplete(params: Map<String, Any>?) {}
    open fun onSkippedVideo(params: Map<String, Any>?) {}
    open fun onDPAdShow(params: Map<String, Any>?) {}
    open fun onDPAdClicked(params: Map<String, Any>?) {}
}
