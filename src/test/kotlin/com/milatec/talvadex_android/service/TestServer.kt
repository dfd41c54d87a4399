package com.milatec.talvadex_android.service

import server.MedServer

/**
 * Starts the server stand-in (stubs/server) on 127.0.0.1 and points the app at it through
 * MedService's host fields, the URLs derived from HOST_URL_2 included.
 */
fun startServer(): MedServer = MedServer.start().also {
    // Set first: IMAGE_URL and QR_RECORD_URL below are built from HOST_URL_2, so setting them
    // earlier would keep the old host.
    MedService.HOST_URL_2 = it.hostUrl2()
    MedService.HOST_URL = it.hostUrl()
    MedService.IMAGE_URL = MedService.HOST_URL_2 + "/Data/Home/UserImage/"
    MedService.QR_RECORD_URL = MedService.HOST_URL_2 + "/Data/Home/GetRecordPdfQRCode"
    // The ID SDK's token endpoint and API.
    com.milatec.talvadex_android.loaders.talbevo.TalbevoAuthTokenLoader.AUTH_URL = it.baseUrl() + "/api/oauth/token"
    io.talbevo.sdk.core.network.RequestExecutor.BASE_URL = it.baseUrl() + "/"
}
