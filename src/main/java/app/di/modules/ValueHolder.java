/*
 * Holds the latest emitted value in a BehaviorSubject and delivers it, and later values, to
 * observers on the Android main thread.
 */
package app.di.modules;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class ValueHolder<T> {

  public Subject<T, T> subject;

  public ValueHolder() {
    subject = BehaviorSubject.create();
  }

  public Observable<T> observe() {
    return subject.observeOn(AndroidSchedulers.mainThread());
  }

  public void emit(T value) {
    subject.onNext(value);
  }

}
