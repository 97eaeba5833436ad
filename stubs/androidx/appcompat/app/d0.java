// Stand-in under a shrunk name: the shrunk build merged MoEngage's Logger companion into androidx.appcompat.app.d0
// (MoEngage is not served; appcompat itself has no d0). Its callers only read it.
package androidx.appcompat.app;

public final class d0 {
}
