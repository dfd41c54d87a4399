/*
 * Builds one merged page of a user's feed from three GET endpoints: posts, updates and COVID-19
 * result records, all asked for the same page number and page size. loadInBackground calls the
 * three fetch helpers one after another on the loader thread and merges their lists newest first
 * with joinList. It wraps the result in a PagesModel3 whose success, error and page info come from
 * the posts and updates responses only. Each helper catches its own exceptions and returns null,
 * so one failing endpoint leaves the others' entries in the page. onStartLoading forces a reload
 * on every start.
 */
package com.milatec.talvadex_android.loaders.patient_posts;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.Covid19RecordModelPagingData;
import com.milatec.talvadex_android.model.PagesModel3;
import com.milatec.talvadex_android.model.UpdateModelData;
import com.milatec.talvadex_android.model.UpdateResultModel;
import com.milatec.talvadex_android.model.callback.FeedInterface;
import com.milatec.talvadex_android.model.patient_posts.Feeds;
import com.milatec.talvadex_android.service.MedService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class UpdatesPostsLoader extends AsyncTaskLoader<Object> {

    /**
     * Key names for callers; values reach this class through the constructor.
     */
    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_PAGE_SIZE = "ARG_PAGE_SIZE";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";

    private final String mSessionToken;
    private final String mPageSize;
    private final String mPageNumber;

    public UpdatesPostsLoader(@NonNull Context context, String iSessionToken, String iPageSize, String iPageNumber) {
        super(context);
        mSessionToken = iSessionToken;
        mPageSize = iPageSize;
        mPageNumber = iPageNumber;
    }

    @Nullable
    @Override
    public Object loadInBackground() {
        try {
            PagesModel3<List<FeedInterface>> rvValue = new PagesModel3<>();

            Feeds posts = getPosts();
            UpdateModelData updates = getUpdates();

            // getCovid19Records runs here, after the other two requests, and its response
            // contributes entries only, never status, error or paging.
            List<FeedInterface> joinedList = joinList(posts, updates, getCovid19Records());

            // The page counts as successful if either posts or updates succeeded; for example,
            // posts failing while updates succeed still gives true.
            rvValue.setSuccess(((posts != null && posts.getSuccess()) || (updates != null && updates.getSuccess())));

            // When both report an error, the posts error wins and the updates error is dropped.
            if (posts != null && !TextUtils.isEmpty(posts.getError())) {
                rvValue.setError(posts.getError());
            } else if (updates != null && !TextUtils.isEmpty(updates.getError())) {
                rvValue.setError(updates.getError());
            }

            // Page info follows whichever source has more pages. With posts at 3 total pages and
            // updates at 5, updates' info is used. With a tie at 5 and 5, or when updates has no
            // page info, posts' info is used, which can itself be null.
            if (updates != null && updates.getPageInfo() != null && (posts == null || posts.getPageInfo() == null
                    || posts.getPageInfo().getTotalPages() < updates.getPageInfo().getTotalPages())) {
                // Given that updates has page info, this test is equivalent to the outer one, so
                // it is true whenever this branch is reached.
                if (posts == null || posts.getPageInfo() == null || (updates.getPageInfo() != null
                        && updates.getPageInfo().getTotalPages() > posts.getPageInfo().getTotalPages())) {
                    rvValue.setPageInfo(updates.getPageInfo());
                }
            } else {
                // If neither posts nor updates arrived, no page info is set at all.
                if (posts != null) {
                    rvValue.setPageInfo(posts.getPageInfo());
                }
            }

            rvValue.setResult(joinedList);

            return rvValue;
        } catch (Exception e) {
            L.e("GetActivityFeedLoader exception: " + e.getMessage());
        }

        return null;
    }

    private Feeds getPosts() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            // A GET with no body; the session token is carried only by the header.
            HttpEntity<?> entity = new HttpEntity<>(null, headers);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Post");
            // The same page parameters go to all three endpoints, e.g. ?pageNumber=2&pageSize=20
            // for each.
            builder.queryParam("pageNumber", mPageNumber);
            builder.queryParam("pageSize", mPageSize);

            ResponseEntity<Feeds> responseModel = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.GET,
                    entity,
                    Feeds.class
            );

            Feeds rvValue = new Feeds();

            if (responseModel != null) {
                if (responseModel.getBody() != null) {
                    rvValue = responseModel.getBody();
                }

                // Unlike getUpdates, the status is set even when a body was parsed.
                rvValue.setHttpStatus(responseModel.getStatusCode());
            }

            return rvValue;
        } catch (Exception e) {
            Timber.e(e);
        }

        // Null only on an exception, which joinList and loadInBackground treat as a missing
        // source.
        return null;
    }

    private UpdateModelData getUpdates() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            HttpEntity<?> entity = new HttpEntity<>(null, headers);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Update");
            builder.queryParam("pageNumber", mPageNumber);
            builder.queryParam("pageSize", mPageSize);

            UpdateModelData rvValue = new UpdateModelData();

            ResponseEntity<UpdateModelData> responseModel = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.GET,
                    entity,
                    UpdateModelData.class
            );

            if (responseModel != null) {
                if (responseModel.getBody() != null) {
                    // A parsed body is returned without its HTTP status; only the empty fallback
                    // gets the status.
                    return responseModel.getBody();
                }

                rvValue.setHttpStatus(responseModel.getStatusCode());
            }

            return rvValue;
        } catch (Exception e) {
            Timber.e(e);
        }

        return null;
    }

    private Covid19RecordModelPagingData getCovid19Records() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            HttpEntity<?> entity = new HttpEntity<>(null, headers);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Record3/UserCovidResult");
            builder.queryParam("pageNumber", mPageNumber);
            builder.queryParam("pageSize", mPageSize);

            ResponseEntity<Covid19RecordModelPagingData> responseModel = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.GET,
                    entity,
                    Covid19RecordModelPagingData.class
            );

            // Returns null both on an exception and on an empty body, so no status is kept for
            // these records.
            if (responseModel != null) {
                Covid19RecordModelPagingData rvValue = responseModel.getBody();

                if (rvValue != null) {
                    return rvValue;
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        return null;
    }

    private UpdateModelData removeNetworkRequest(UpdateModelData iUpdates) {
        if (iUpdates == null) {
            return null;
        }

        UpdateModelData rvValue = new UpdateModelData();
        rvValue.setError(iUpdates.getError());
        rvValue.setHttpStatus(iUpdates.getHttpStatus());
        rvValue.setSuccess(iUpdates.getSuccess());
        rvValue.setPageInfo(iUpdates.getPageInfo());

        List<UpdateResultModel> result = new ArrayList<>();

        if (iUpdates.getResult() != null) {
            for (UpdateResultModel model : iUpdates.getResult()) {
                if (!model.getUpdateType().equalsIgnoreCase("ConnectionRequestRecieved")) {
                    result.add(model);
                }
            }
        }

        rvValue.setResult(result);

        return rvValue;
    }

    private List<FeedInterface> joinList(Feeds iPosts, UpdateModelData iUpdates, Covid19RecordModelPagingData covid19Records) {
        List<FeedInterface> rvValue = new ArrayList<>();

        // The order of addition does not matter, because the whole list is sorted below.
        if (iPosts != null && iPosts.getResult() != null) {
            rvValue.addAll(iPosts.getResult());
        }

        if (iUpdates != null && iUpdates.getResult() != null) {
            rvValue.addAll(iUpdates.getResult());
        }

        if (covid19Records != null && covid19Records.getResult() != null) {
            rvValue.addAll(covid19Records.getResult());
        }

        // Newest entries first
        Collections.sort(rvValue, (fi, fi1) -> {
            // Negating compareTo reverses the natural order of feedDate, so later dates come
            // first. Entries with equal dates compare as zero and, since Collections.sort is
            // stable, keep their posts, updates, records order.
            return fi.feedDate().compareTo(fi1.feedDate()) * -1;
        });

        return rvValue;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start issues all three requests again; no earlier result is reused.
        forceLoad();
    }
}
