package com.torletor.platform.video_reviews;

import com.lansatec.feature.api.Component;

/**
 * The video reviews feature as the application hands it out: the factory of the carousel's view
 * model component.
 */
public interface VideoReviewsApi extends Component {
    VideoReviewsViewModelComponent.Factory getVideoReviewsFactory();
}
