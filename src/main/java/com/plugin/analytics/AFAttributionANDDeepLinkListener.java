/*
 * Declares no methods; a value of this type can be passed to the analytics init with callback.
 */
package com.plugin.analytics;

public interface AFAttributionANDDeepLinkListener {

}
