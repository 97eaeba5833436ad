/*
 * Carries state between calls of FirebaseSessions.a. invokeSuspend stores the incoming result in
 * p, sets the sign bit of r by OR-ing it with Int.MIN_VALUE, and then calls FirebaseSessions.a
 * again with q and this object.
 */
package com.google.firebase.sessions

import kotlin.coroutines.jvm.internal.c_2

class m(val q: FirebaseSessions, completion: kotlin.coroutines.d<in m>) : c_2(completion) {
  var n_2: FirebaseSessions? = null
  var o: q? = null
  var p: kotlin.Any? = null
  var r: Int = 0
  override fun invokeSuspend(result: kotlin.Any): kotlin.Any? {
    this.p = result
    r = r or Int.MIN_VALUE
    return FirebaseSessions.a(q, null, this)
  }
}
