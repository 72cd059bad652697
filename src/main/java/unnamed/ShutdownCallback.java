/*
 * Forwards a load result or failure to the wrapped callback, then shuts down the given executor
 * even if the delegate throws. Shutdown lets queued tasks finish but accepts no new ones.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownCallback extends LoadCallback {

	public final LoadCallback delegate;

	public final ThreadPoolExecutor executor;

	public ShutdownCallback( LoadCallback delegate, ThreadPoolExecutor executor ) {
		this.delegate = delegate;
		this.executor = executor;
	}

	@Override
	public final void onFailure( Throwable th ) {
		ThreadPoolExecutor executor = this.executor;
		try {
			this.delegate.onFailure( th );
		}
		finally {
			executor.shutdown();
		}
	}

	@Override
	public final void onSuccess( LoadResult result ) {
		ThreadPoolExecutor executor = this.executor;
		try {
			this.delegate.onSuccess( result );
		}
		finally {
			executor.shutdown();
		}
	}
}
