package com.lanlalio.prank;

import android.view.View;

import butterknife.ButterKnife;

import is.arontibo.library.ElasticDownloadView;

/**
 * ButterKnife.inject finds this class by its name and uses it to set views on Lanlalio.
 */
public class Lanlalio$$ViewInjector<T extends Lanlalio> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string names the field in the error thrown when the view is missing.
        view = finder.findRequiredView(source, R.id.elastic_download_view, "field 'mElasticDownloadView'");
        target.mElasticDownloadView = finder.castView(view, R.id.elastic_download_view, "field 'mElasticDownloadView'");
    }

    @Override public void reset(T target) {
        // Clears the reference so the activity no longer holds the view.
        target.mElasticDownloadView = null;
    }
}
