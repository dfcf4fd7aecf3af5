package ru.terrakok.cicerone;

/** Stand-in for the string-key Cicerone library, which no registry serves. */
public final class Cicerone<T extends BaseRouter> {
  private final T router;

  private Cicerone(T router) {
    this.router = router;
  }

  public static <T extends BaseRouter> Cicerone<T> create(T router) {
    return new Cicerone<>(router);
  }

  public T getRouter() {
    return router;
  }

  public NavigatorHolder getNavigatorHolder() {
    return router.getCommandBuffer();
  }
}
