package n;

/**
 * Stand-in for AppCompat's MenuPresenter.Callback under the names CallbackAdapter's menu role
 * overrides.
 */
public interface x_2 {
    boolean x(m_2 subMenu);

    void a(m_2 menu, boolean allMenusAreClosing);
}
