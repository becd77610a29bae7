package com.welvidor.natives.ivp.video

/**
 * Status of uploaded video.
 */
enum class VideoUploadStatus {

    /**
     * 上传中
     */
    @Suppress("unused")
    UPLOADING,

    /**
     * 审核中
     */
    REVIEWING,

    /**
     * 已审核
     */
    REVIEWED,
}
