/*
 * Holds the app's shared HTTP setup: fixed and switchable base URLs, language and device-type
 * constants, and two static RestTemplates. Each request task here uses the buffered restTemplate.
 * A static initializer sets timeouts, JSON conversion and an error handler that never reports
 * errors, so callers get every response as a ResponseEntity, whatever its status. changeServer
 * swaps HOST_URL_2 between two hosts and rebuilds the URLs derived from it. Request tasks read
 * HOST_URL_2 when they run, so a swap affects only later requests.
 */
package com.milatec.talvadex_android.service;

import com.fasterxml.jackson.databind.DeserializationFeature;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.BufferingClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.StreamUtils;
import org.springframework.web.client.ResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

import timber.log.Timber;

public class MedService {

    public static String APP_TYPE = "Vitalbook";

    public static String HOST_URL = "https://api.health-records.example/v1/";
    /**
     * Built once at class load from HOST_URL, so later changes to HOST_URL don't reach it.
     */
    public static final String API_URL = HOST_URL + "API.svc/";

    public static final String ANDROID_DEVICE_TYPE = "1";
    public static final int ANDROID_DEVICE_TYPE_INT = 1;
    public static final String LANGUAGE_DEFAULT = "en";
    public static final String LANGUAGE_CHINESE = "zh";
    public static final String LANGUAGE_SPANISH = "es";

    /**
     * Uses RestTemplate's default SimpleClientHttpRequestFactory, which the static block casts in
     * order to set a 420 s read timeout and a 30 s connect timeout.
     */
    public static final RestTemplate IncreasedTimeoutRestTemplate = new RestTemplate();

    private static final SimpleClientHttpRequestFactory simpleRequest = new SimpleClientHttpRequestFactory();
    /**
     * Buffering wraps the simple factory so a response body is held in memory and can be read more
     * than once, for example by a logger and then by the JSON converter.
     */
    private static final ClientHttpRequestFactory factory = new BufferingClientHttpRequestFactory(simpleRequest);

    public static final RestTemplate restTemplate = new RestTemplate(factory);

    public static String HOST_URL_2 = "https://green.health-records.example/api/v2";
    /**
     * Derived from HOST_URL_2 at class init, so invertServer must rebuild this and QR_RECORD_URL
     * whenever HOST_URL_2 changes, or they keep pointing at the old host.
     */
    public static String IMAGE_URL = HOST_URL_2 + "/Data/Home/UserImage/";
    public static String QR_RECORD_URL = HOST_URL_2 + "/Data/Home/GetRecordPdfQRCode";

    /**
     * Toggles hosts. While HOST_URL_2 is green, isProduction() is true, so invertServer switches
     * to blue. The next call finds no "green" and switches back.
     */
    public static void changeServer() {
        invertServer(isProduction());
    }

    public static void invertServer(final boolean isProduction) {
        // invert server url
        HOST_URL_2 = isProduction
                ? "https://blue.health-records.example/api/v2"
                : "https://green.health-records.example/api/v2";

        IMAGE_URL = HOST_URL_2 + "/Data/Home/UserImage/";
        QR_RECORD_URL = HOST_URL_2 + "/Data/Home/GetRecordPdfQRCode";
    }

    /**
     * Treats any HOST_URL_2 containing "green" as production, so the blue host reports false.
     */
    public static boolean isProduction() {
        return HOST_URL_2.contains("green");
    }

    static {
        // Timeouts are in milliseconds, so both are 180 s for the buffered restTemplate.
        simpleRequest.setReadTimeout(180000);
        simpleRequest.setConnectTimeout(180000);

        MappingJackson2HttpMessageConverter converter = new MappingJackson2HttpMessageConverter();
        // JSON fields with no matching model property are ignored instead of failing
        // deserialization.
        converter.getObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        restTemplate.getMessageConverters().add(converter);

        final List<ClientHttpRequestInterceptor> interceptors = new ArrayList<>();
        ClientHttpRequestInterceptor interceptor = (request, body, execution) -> execution.execute(request, body);
        interceptors.add(interceptor);
        restTemplate.setInterceptors(interceptors);

        // Because hasError returns false, RestTemplate never calls handleError and never throws on
        // a 4xx or 5xx status. The body is still converted, and the status stays on the
        // ResponseEntity for callers to check.
        restTemplate.setErrorHandler(new ResponseErrorHandler() {
            @Override
            public boolean hasError(final ClientHttpResponse response) {
                return false;
            }

            @Override
            public void handleError(final ClientHttpResponse response) throws IOException {
                Timber.e("WS-ERROR: %s", response.getStatusText());
            }
        });

        ((SimpleClientHttpRequestFactory) IncreasedTimeoutRestTemplate.getRequestFactory()).setReadTimeout(420000);
        ((SimpleClientHttpRequestFactory) IncreasedTimeoutRestTemplate.getRequestFactory()).setConnectTimeout(30000);

        // Same error policy as restTemplate, but this converter keeps Jackson's default handling
        // of unknown fields.
        IncreasedTimeoutRestTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        IncreasedTimeoutRestTemplate.setErrorHandler(new ResponseErrorHandler() {
            @Override
            public boolean hasError(final ClientHttpResponse response) {
                return false;
            }

            @Override
            public void handleError(final ClientHttpResponse response) throws IOException {
                Timber.e("WS-ERROR: %s", response.getStatusText());
            }
        });
    }

    private static void log(String text) {
        Timber.d("VitalbookHttp: %s", text);
    }

    /**
     * Logs one exchange in two steps. logRequest must run first to record the request; otherwise
     * logResponse leaves out the URI and method lines.
     */
    static class HttpLogger {
        HttpRequest request = null;
        public void logRequest(HttpRequest request, byte[] body) {
            this.request = request;
            log("===========================request begin================================================");
            log("URI         : " + request.getURI());
            log("Method      : " + request.getMethod());
            log("Headers     : " + request.getHeaders() );
            log("Request body: " + new String(body, StandardCharsets.UTF_8));
            log("==========================request end================================================");
        }

        public void logResponse(ClientHttpResponse response) throws IOException {
            log("============================response begin==========================================");
            if(request != null) {
                log("URI         : " + request.getURI());
                log("Method      : " + request.getMethod());
            }
            log("Status code  : " + response.getStatusCode());
            log("Status text  : " + response.getStatusText());
            log("Headers      : " + response.getHeaders());
            // Consumes the body stream, so the body can be read again only if the response came
            // from a buffering factory such as restTemplate's. The request body is decoded as
            // UTF-8, while this one uses the platform default charset.
            log("Response body: " + StreamUtils.copyToString(response.getBody(), Charset.defaultCharset()));
            log("=======================response end=================================================");

        }
    }
}
