package unnamed;

public final class ActivityTask extends IdentifiedValue implements Callback {
    public final int mode;
    public final androidx.activity.a activity;

    public ActivityTask(androidx.activity.a owner, int i) {
        super(0);
        this.mode = i;
        this.activity = owner;
    }

    @Override
    public final Object invoke()
    {
        switch (this.mode)
        {
            case 0:
                this.activity.c();
                return KotlinUnit.INSTANCE;
            case 1:
                this.activity.b();
                return KotlinUnit.INSTANCE;
            default:
                this.activity.c();
                return KotlinUnit.INSTANCE;
        }
    }
}
