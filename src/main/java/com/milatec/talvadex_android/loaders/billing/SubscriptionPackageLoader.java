/*
 * Loads the Plus subscription packages and then the discounts for each package, all with the
 * current session token. loadInBackground fetches the package list and passes it to loadDiscounts.
 * loadDiscounts issues one GET per package in list order and attaches each successful discount
 * list to its package. The result is normally the package response itself, now carrying discounts.
 * A bodiless reply at either stage becomes an empty model holding only the HTTP status, and any
 * exception yields null.
 */
package com.milatec.talvadex_android.loaders.billing;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.model.PackageDiscountModelData;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.SubscriptionPackageModel;
import com.milatec.talvadex_android.model.SubscriptionPackageModelData;
import com.milatec.talvadex_android.service.MedService;

import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class SubscriptionPackageLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";

    public SubscriptionPackageLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            headers.add("SessionToken", Application.getInstance().getSessionToken());

            HttpEntity<?> entity = new HttpEntity<>(null, headers);
            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SubscriptionPackage");
            builder.queryParam("subscriptionType", "Plus");
            ResponseEntity<SubscriptionPackageModelData> pageResponse = MedService.restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, entity, SubscriptionPackageModelData.class);
            // A null response skips both branches and falls through to return null.
            if (pageResponse != null) {
                if (pageResponse.getBody() != null) {
                    return loadDiscounts(pageResponse.getBody());
                } else {
                    SubscriptionPackageModelData toReturn = new SubscriptionPackageModelData();
                    toReturn.setHttpStatus(pageResponse.getStatusCode());
                    return toReturn;
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Returns the package response unchanged when it reports failure or holds no package list.
     * Exceptions from the discount calls are not caught here, so they reach loadInBackground and
     * make the whole result null.
     */
    private SimpleResponseModel loadDiscounts(SubscriptionPackageModelData response) {
        SimpleResponseModel toReturn = response;
        if (!response.getSuccess()) return toReturn;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.add("SessionToken", Application.getInstance().getSessionToken());
        HttpEntity<?> entity = new HttpEntity<>(null, headers);
        List<SubscriptionPackageModel> packages = response.getResult().getData();
        if (packages == null) return toReturn;
        for (SubscriptionPackageModel pack : packages) {
            // With a package id of 12, the request goes to SubscriptionPackageDiscount/12.
            UriComponentsBuilder discountBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/SubscriptionPackageDiscount/");
            discountBuilder.path(String.valueOf(pack.getSubscriptionPackageId()));
            ResponseEntity<PackageDiscountModelData> discountResponse = MedService.restTemplate.exchange(discountBuilder.build().encode().toUri(), HttpMethod.GET, entity, PackageDiscountModelData.class);
            // A null discount response is skipped, and the loop goes on to the next package.
            if (discountResponse != null) {
                // A bodiless discount reply discards everything gathered so far and returns an
                // empty PackageDiscountModelData holding just the status, so later packages are
                // not queried.
                if (discountResponse.getBody() == null) {
                    toReturn = new PackageDiscountModelData();
                    toReturn.setHttpStatus(discountResponse.getStatusCode());
                    return toReturn;
                }
                PackageDiscountModelData localDiscountsResponse = discountResponse.getBody();
                // An unsuccessful discount reply leaves that package's discounts as they were, and
                // the loop moves on.
                if (localDiscountsResponse.getSuccess()) {
                    pack.setDiscounts(localDiscountsResponse.getResult().getData());
                }
            }
        }
        return toReturn;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

}
