/*
 * The address search screen's model: SearchAddressState driven by SearchAddressAction.
 */
package com.torletor.platform.receivemethod.search.address

import com.lansatec.core.Model

interface SearchAddressInteractor : Model<SearchAddressState, SearchAddressAction>
