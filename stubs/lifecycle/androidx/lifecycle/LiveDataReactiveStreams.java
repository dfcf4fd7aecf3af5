package androidx.lifecycle;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Stand-in for lifecycle-reactivestreams' LiveDataReactiveStreams (the served 2.10.0 only has a
 * Kotlin file facade). fromPublisher: a LiveData that subscribes to the publisher while it has
 * active observers, posts each item, and cancels when it has none. An error is rethrown on the
 * main thread, as the library does.
 */
public final class LiveDataReactiveStreams {
  private LiveDataReactiveStreams() {}

  public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
    return new PublisherLiveData<>(publisher);
  }

  private static final class PublisherLiveData<T> extends LiveData<T> {
    private final Publisher<T> publisher;
    private final AtomicReference<LiveDataSubscriber> subscriber = new AtomicReference<>();

    PublisherLiveData(Publisher<T> publisher) {
      this.publisher = publisher;
    }

    @Override protected void onActive() {
      LiveDataSubscriber s = new LiveDataSubscriber();
      subscriber.set(s);
      publisher.subscribe(s);
    }

    @Override protected void onInactive() {
      LiveDataSubscriber s = subscriber.getAndSet(null);
      if (s != null) s.cancel();
    }

    final class LiveDataSubscriber extends AtomicReference<Subscription> implements Subscriber<T> {
      @Override public void onSubscribe(Subscription s) {
        if (compareAndSet(null, s)) s.request(Long.MAX_VALUE); else s.cancel();
      }

      @Override public void onNext(T item) {
        postValue(item);
      }

      @Override public void onError(final Throwable ex) {
        subscriber.compareAndSet(this, null);
        androidx.arch.core.executor.ArchTaskExecutor.getInstance().executeOnMainThread(() -> {
          throw new RuntimeException("publisher failed: handle errors before LiveData", ex);
        });
      }

      @Override public void onComplete() {
        subscriber.compareAndSet(this, null);
      }

      void cancel() {
        Subscription s = get();
        if (s != null) s.cancel();
      }
    }
  }
}
