/*
 * Downloads a record's PDF into a Talvadex folder under the documents directory and reports the
 * saved file's absolute path. The URL comes from getRecordPdfUrl, which adds the current user id
 * and the record id as query parameters. The body is streamed from an HttpURLConnection into a new
 * file. Success or failure is returned as a SimpleDataModel<String>, and the result path is set
 * only on success.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.helpers.FileUtils;
import com.milatec.talvadex_android.model.SimpleDataModel;
import com.milatec.talvadex_android.service.MedService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class DownloadRecordPdfLoader extends AsyncTaskLoader<Object> {

	public static final String ARG_RECORD_ID = "ARG_RECORD_ID";
	public static final String ARG_RECORD_PDF_URL = "ARG_RECORD_PDF_URL";
	private final String recordId;
	private final String url;
	/**
	 * Computed once when the class loads, so later changes to the documents directory are not
	 * picked up.
	 */
	private static final String TALVADEX_DOCUMENTS_PATH = FileUtils.getDocumentsDirectoryPath()
			+ "/Talvadex";
	private static final int MEGABYTE = 1024 * 1024;

	public DownloadRecordPdfLoader(Context context, final String recordId, final String url) {
		super(context);
		this.recordId = recordId;
		this.url = url;
	}

	/**
	 * Public so other code can build the same address; for record 7 it yields
	 * .../Data/Home/RecordPdf?userId=...&id=7.
	 */
	public static UriComponentsBuilder getRecordPdfUrl(final String recordId) {
		UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2
				+ "/Data/Home/RecordPdf");
		builder.queryParam("userId", Application.getInstance().getUserId_2());
		builder.queryParam("id", recordId);
		return builder;
	}

	@Override
	public Object loadInBackground() {
		try {

			final UriComponentsBuilder builder = getRecordPdfUrl(recordId);
			try {
				// Names the file by the current time in milliseconds with a leading zero; for
				// example, 123 gives 0123.pdf.
				String fileName = String.format(Locale.US, "0%d.pdf", System.currentTimeMillis());

				File documentsDirectory = new File(TALVADEX_DOCUMENTS_PATH);
				File outputFile = new File(documentsDirectory, fileName);
				// The folder is created on first use; the file itself is created when the output
				// stream opens.
				if (!documentsDirectory.exists()) {
					documentsDirectory.mkdirs();
				}

				URL urll = new URL(builder.build().encode().toString());
				HttpURLConnection urlConnection = (HttpURLConnection) urll.openConnection();

				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(true);

				urlConnection.connect();

				// Both streams are closed by try-with-resources even when a read or write fails.
				try (InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream(), 8192);
					 OutputStream output = new FileOutputStream(outputFile)) {

					// Reads up to 1 MiB (1024 * 1024 = 1048576 bytes) per call and writes only the
					// count actually read, since read may return fewer bytes.
					byte data[] = new byte[MEGABYTE];
					int count;

					Timber.v("totalSize: %d", urlConnection.getContentLength());
					while ((count = inputStream.read(data)) != -1) {

						Timber.v("loop: %d", count);
						// writing data to file
						output.write(data, 0, count);
					}
					Timber.v("loop.end");
				}

				Timber.v("return.success");
				return generateSuccess(outputFile);
			} catch (IOException e) {
				Timber.e(e);
				return generateError();
			} catch (Throwable e) {
				Timber.e(e);
				return generateError();
			}
		} catch (Exception e) {
			Timber.e(e);
		}
		return null;
	}

	private SimpleDataModel<String> generateError() {
		SimpleDataModel<String> model = new SimpleDataModel<String>();
		model.setSuccess(false);
		return model;
	}

	private SimpleDataModel<String> generateSuccess(final File file) {
		SimpleDataModel<String> model = new SimpleDataModel<String>();
		model.setSuccess(true);
		model.setResult(file.getAbsolutePath());
		return model;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		forceLoad();
	}

}
