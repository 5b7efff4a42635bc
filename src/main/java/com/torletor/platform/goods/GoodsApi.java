/*
 * Marks the goods feature's public API as a feature component with no added members.
 */
package com.torletor.platform.goods;

import com.lansatec.feature.api.Component;

public interface GoodsApi extends Component {
}
