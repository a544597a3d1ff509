/*
 * Passes every WrappedUrlProvider member through to the wrapped provider unchanged.
 */
package x7

import startup.WrappedUrlProvider

class UrlWrapper(wrapped: WrappedUrlProvider) : WrappedUrlProvider by wrapped
