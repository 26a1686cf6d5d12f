/*
 * Base for activities that apply the stored theme before normal creation, then inflate whatever
 * layout id each subclass returns from getLayoutResId.
 */
package app.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

public abstract class BaseActivity extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    int theme = AppUtils.getTheme(this);
    AppUtils.applyTheme(this, theme);
    super.onCreate(savedInstanceState);
    setContentView(getLayoutResId());
  }

  public abstract int getLayoutResId();
}
