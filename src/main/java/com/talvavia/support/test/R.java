package com.talvavia.support.test;

/**All the resources ids of the application shall be concentrated in this Resource file
 *
 */
public final class R 
{
	
    public static final class drawable 
    {
        public static final int button_close_default=0x7f020006;
        public static final int ic_action_search=0x7f02000f;
        public static final int ic_launcher=0x7f020010;
		public static final int loading_animating_icon = 0x7f020012;
		public static final int loading_background = 0x7f020013;
    }
    public static final class string 
    {
        public static final int app_name=0x7f040000;

    }
}
