package com.lanvotix.comic.app;

import android.app.Application;

public class App extends Application {
}
