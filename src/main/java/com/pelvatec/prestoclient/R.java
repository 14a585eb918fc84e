package com.pelvatec.prestoclient;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int controller_layout_id = 2130968923;

    public static int default_artwork = 2130968989;

    public static int fastforward_increment = 2130969120;

    public static int player_layout_id = 2130969692;

    public static int resize_mode = 2130970053;

    public static int rewind_increment = 2130970057;

    public static int show_timeout = 2130970127;

    public static int surface_type = 2130970234;

    public static int use_artwork = 2130970485;

    public static int use_controller = 2130970486;
  }

  public static final class dimen {
    private dimen() {}

    public static int exo_media_button_height = 2131165426;

    public static int exo_media_button_width = 2131165427;
  }

  public static final class drawable {
    private drawable() {}

    public static int exo_controls_fastforward = 2131231533;

    public static int exo_controls_next = 2131231534;

    public static int exo_controls_pause = 2131231535;

    public static int exo_controls_play = 2131231536;

    public static int exo_controls_previous = 2131231537;

    public static int exo_controls_rewind = 2131231538;
  }

  public static final class id {
    private id() {}

    public static int exo_artwork = 2131297108;

    public static int exo_content_frame = 2131297109;

    public static int exo_controller_placeholder = 2131297110;

    public static int exo_duration = 2131297111;

    public static int exo_ffwd = 2131297112;

    public static int exo_next = 2131297113;

    public static int exo_overlay = 2131297114;

    public static int exo_pause = 2131297115;

    public static int exo_play = 2131297116;

    public static int exo_position = 2131297117;

    public static int exo_prev = 2131297118;

    public static int exo_progress = 2131297119;

    public static int exo_rew = 2131297120;

    public static int exo_shutter = 2131297121;

    public static int exo_subtitles = 2131297122;

    public static int fill = 2131297140;

    public static int fit = 2131297159;

    public static int fixed_height = 2131297167;

    public static int fixed_width = 2131297168;

    public static int none = 2131297918;

    public static int surface_view = 2131298521;

    public static int texture_view = 2131298602;
  }

  public static final class layout {
    private layout() {}

    public static int exo_playback_control_view = 2131493109;

    public static int exo_simple_player_view = 2131493110;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131886189;

    public static int exo_controls_fastforward_description = 2131886489;

    public static int exo_controls_next_description = 2131886490;

    public static int exo_controls_pause_description = 2131886491;

    public static int exo_controls_play_description = 2131886492;

    public static int exo_controls_previous_description = 2131886493;

    public static int exo_controls_rewind_description = 2131886494;

    public static int exo_controls_stop_description = 2131886495;
  }

  public static final class style {
    private style() {}

    public static int ExoMediaButton = 2131951984;

    public static int ExoMediaButton_FastForward = 2131951985;

    public static int ExoMediaButton_Next = 2131951986;

    public static int ExoMediaButton_Pause = 2131951987;

    public static int ExoMediaButton_Play = 2131951988;

    public static int ExoMediaButton_Previous = 2131951989;

    public static int ExoMediaButton_Rewind = 2131951990;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] AspectRatioFrameLayout = {
      2130970053
    };

    public static int AspectRatioFrameLayout_resize_mode = 0;

    public static int[] PlaybackControlView = {
      2130968923, 2130969120, 2130970057, 2130970127
    };

    public static int PlaybackControlView_controller_layout_id = 0;

    public static int PlaybackControlView_fastforward_increment = 1;

    public static int PlaybackControlView_rewind_increment = 2;

    public static int PlaybackControlView_show_timeout = 3;

    public static int[] SimpleExoPlayerView = {
      2130968923, 2130968989, 2130969120, 2130969692, 2130970053, 2130970057, 2130970127, 2130970234, 2130970485, 2130970486
    };

    public static int SimpleExoPlayerView_controller_layout_id = 0;

    public static int SimpleExoPlayerView_default_artwork = 1;

    public static int SimpleExoPlayerView_fastforward_increment = 2;

    public static int SimpleExoPlayerView_player_layout_id = 3;

    public static int SimpleExoPlayerView_resize_mode = 4;

    public static int SimpleExoPlayerView_rewind_increment = 5;

    public static int SimpleExoPlayerView_show_timeout = 6;

    public static int SimpleExoPlayerView_surface_type = 7;

    public static int SimpleExoPlayerView_use_artwork = 8;

    public static int SimpleExoPlayerView_use_controller = 9;
  }
}
