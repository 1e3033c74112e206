/*
 * Fluent contract: each with-method returns a RequestBuilder for chaining, and build yields the
 * Request.
 */
package app.factory;

import com.google.android.gms.internal.ads.i41;

public interface RequestBuilder {
	RequestBuilder withConfig(RequestConfig requestConfig);

	RequestBuilder withOptions(i41 options);

	Request build();
}
