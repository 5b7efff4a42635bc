package com.torletor.platform.video_reviews;

/**
 * Exposes the carousel's view model, built by Factory.create.
 */
public interface VideoReviewsViewModelComponent {

    ViewModel getViewModel();

    interface Factory {
        VideoReviewsViewModelComponent create();
    }

    interface ViewModel {
    }
}
