package androidx.lifecycle.viewmodel.ktx;

/**
 * @suppress
 */
public final class R {
  private R() {}

  /**
   * @suppress
   */
  public static final class id {
    public static final int view_tree_view_model_store_owner = 0x7f08020a;

    private id() {}
  }
}
