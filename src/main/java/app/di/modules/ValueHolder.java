package app.di.modules;

import r.d_2;
import r.j.c.a;
import r.p.b;
import r.p.c;

/**
 * The subject is created once in the constructor; emit and observe both use it.
 */
public class ValueHolder<T> {

  public c<T, T> subject;

  public ValueHolder() {
    subject = b.B();
  }

  public d_2<T> observe() {
    return subject.q(a.b());
  }

  public void emit(T value) {
    subject.e(value);
  }

}
