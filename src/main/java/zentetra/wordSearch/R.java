package zentetra.wordSearch;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int gamewords = 0x7f030000;
        public static final int letters = 0x7f030001;
        public static final int words1 = 0x7f030002;
        public static final int words10 = 0x7f030003;
        public static final int words11 = 0x7f030004;
        public static final int words12 = 0x7f030005;
        public static final int words13 = 0x7f030006;
        public static final int words14 = 0x7f030007;
        public static final int words15 = 0x7f030008;
        public static final int words16 = 0x7f030009;
        public static final int words17 = 0x7f03000a;
        public static final int words18 = 0x7f03000b;
        public static final int words19 = 0x7f03000c;
        public static final int words2 = 0x7f03000d;
        public static final int words20 = 0x7f03000e;
        public static final int words21 = 0x7f03000f;
        public static final int words22 = 0x7f030010;
        public static final int words23 = 0x7f030011;
        public static final int words24 = 0x7f030012;
        public static final int words25 = 0x7f030013;
        public static final int words26 = 0x7f030014;
        public static final int words27 = 0x7f030015;
        public static final int words28 = 0x7f030016;
        public static final int words29 = 0x7f030017;
        public static final int words3 = 0x7f030018;
        public static final int words30 = 0x7f030019;
        public static final int words31 = 0x7f03001a;
        public static final int words32 = 0x7f03001b;
        public static final int words33 = 0x7f03001c;
        public static final int words34 = 0x7f03001d;
        public static final int words35 = 0x7f03001e;
        public static final int words36 = 0x7f03001f;
        public static final int words37 = 0x7f030020;
        public static final int words38 = 0x7f030021;
        public static final int words39 = 0x7f030022;
        public static final int words4 = 0x7f030023;
        public static final int words40 = 0x7f030024;
        public static final int words41 = 0x7f030025;
        public static final int words42 = 0x7f030026;
        public static final int words43 = 0x7f030027;
        public static final int words44 = 0x7f030028;
        public static final int words45 = 0x7f030029;
        public static final int words46 = 0x7f03002a;
        public static final int words47 = 0x7f03002b;
        public static final int words48 = 0x7f03002c;
        public static final int words49 = 0x7f03002d;
        public static final int words5 = 0x7f03002e;
        public static final int words50 = 0x7f03002f;
        public static final int words51 = 0x7f030030;
        public static final int words52 = 0x7f030031;
        public static final int words53 = 0x7f030032;
        public static final int words54 = 0x7f030033;
        public static final int words6 = 0x7f030034;
        public static final int words7 = 0x7f030035;
        public static final int words8 = 0x7f030036;
        public static final int words9 = 0x7f030037;
    }
    public static final class drawable {
        private drawable() {}

        public static final int background = 0x7f080075;
        public static final int clock = 0x7f08007e;
        public static final int divider = 0x7f080097;
        public static final int flare = 0x7f080098;
        public static final int ic_launcher = 0x7f08009d;
        public static final int logo = 0x7f0800a5;
        public static final int magnifier = 0x7f0800ae;
        public static final int option = 0x7f0800eb;
        public static final int select = 0x7f0800ec;
        public static final int starflare = 0x7f0800ed;
        public static final int zentetra = 0x7f0800f1;
    }
    public static final class id {
        private id() {}

        public static final int adView = 0x7f090046;
        public static final int game = 0x7f0900cf;
        public static final int mainLayout = 0x7f0900fd;
    }
    public static final class layout {
        private layout() {}

        public static final int main = 0x7f0c0033;
    }
    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0000;
    }
    public static final class raw {
        private raw() {}

        public static final int bling = 0x7f100000;
        public static final int click = 0x7f100001;
        public static final int complete = 0x7f100002;
        public static final int correct = 0x7f100003;
        public static final int miss = 0x7f100004;
    }
    public static final class string {
        private string() {}

        public static final int achievement_complete_a_large_letters_puzzle_ = 0x7f11001b;
        public static final int achievement_complete_a_medium_puzzle_ = 0x7f11001c;
        public static final int achievement_complete_a_small_puzzle_ = 0x7f11001d;
        public static final int achievement_complete_a_tablet_puzzle_ = 0x7f11001e;
        public static final int achievement_completed_a_child_puzzle = 0x7f11001f;
        public static final int achievement_find_1000_words = 0x7f110020;
        public static final int achievement_find_100_words = 0x7f110021;
        public static final int achievement_find_500_words = 0x7f110022;
        public static final int app_id = 0x7f110024;
        public static final int app_name = 0x7f110025;
        public static final int game_services_project_id = 0x7f11004c;
        public static final int gamehelper_app_misconfigured = 0x7f11004d;
        public static final int gamehelper_license_failed = 0x7f11004e;
        public static final int gamehelper_sign_in_failed = 0x7f11004f;
        public static final int gamehelper_unknown_error = 0x7f110050;
        public static final int leaderboard_child_puzzle_words_hidden = 0x7f110054;
        public static final int leaderboard_child_puzzle_words_shown = 0x7f110055;
        public static final int leaderboard_puzzle_size_large_letters = 0x7f110056;
        public static final int leaderboard_puzzle_size_large_letters_and_words_hidden = 0x7f110057;
        public static final int leaderboard_puzzle_size_medium = 0x7f110058;
        public static final int leaderboard_puzzle_size_medium_and_words_hidden = 0x7f110059;
        public static final int leaderboard_puzzle_size_small = 0x7f11005a;
        public static final int leaderboard_puzzle_size_small_and_words_hidden = 0x7f11005b;
        public static final int leaderboard_puzzle_size_tablets = 0x7f11005c;
        public static final int leaderboard_puzzle_size_tablets_and_words_hidden = 0x7f11005d;
        public static final int package_name = 0x7f1100c1;
    }
    public static final class style {
        private style() {}

        public static final int Theme_NoBackground = 0x7f12024a;
    }
	public static final class xml {
		private xml() {
		}

		public static final int app_tracker = 0x7f140000;
	}
}
