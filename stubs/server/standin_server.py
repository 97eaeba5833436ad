#!/usr/bin/env python3
"""A plain stand-in for the app's own servers, for runs and tests on this machine; it is not a
rebuild of the real service. Python 3 standard library only. It answers the requests that the
app's code makes, in the forms its callers parse, from what it is sent and from data.json beside it.

Start:  python3 stubs/server/standin_server.py --port 0 [--state FILE]  (prints "PORT <n>", serves
until killed; the app is pointed at it with the system property app.server=http://127.0.0.1:<n>).
Check:  python3 stubs/server/standin_server.py --self-test

Served (request paths keep the app's path and query; any host):
  .../appcontroller.php       Volley form POSTs; field rt = md5 of a request name, see RT below.
  /api/cashback/index.php     rt=md5(CASHBACK_API), action get_total | add_cashback.
  .../generateChecksum.php    Paytm checksum over the sent fields (no real merchant key).
  /placesapi/timezoneapi.php  ?location=lat,lng: offset = round(longitude / 15) hours.
  /capac/api-test/...         place search: q, start, token, gdata (JSON body, form or query).
  /api/v1/user/otp            OTP request {phone}; .../otp/resend {id, phone}; .../otp/verify
                              {id, phone, otp}. The code is shown only by GET /__test__/otp?phone=.
  GET /__test__/astro?phone=    the profile fields that number's add-user request stored (for tests).
  GET /__test__/attempts        the PAY_FAIL / USER_CANCEL reports received so far (for tests).
  /api/v1/profile/user/language  {languageIds: [...]}, header Authorization: Bearer <accessToken>.
  /api/v1/profile/user/edit      the add-user profile fields, same header.
  (GET_ALL_PRODUCTS, GET_PRODUCT_DETAILS, GET_PRODUCT_PRICE, GET_COUPON_LIST, GET_COUPON_DETAILS and
  GET_SAMPLE_REPORTS are names this repo's code gives those requests; their answers take the forms that ReportDataListener, ProductDetailsViewModel and the price
  listeners parse.)
  GET .../reports/<order>-<sku>.pdf, .../samples/<sku>-<language>.pdf  a one-page PDF naming them.
  GET_DAILY_PREDICTIONS  (a name this repo's code gives it) userProfile, date: that day's and the next day's predictions.
  GET_ASTROLOGER_LIST         the consultancy's astrologers (ConsultancyFragment), data.json's "astrologers".
  any other GET               a small HTML page that shows the path and the query (e.g. mask=1).
Hashes use the made-up salt SALT: anyone can recompute them; they prove nothing.
"""
import argparse, hashlib, html, json, math, os, re, secrets, sys, threading, urllib.error, urllib.parse, urllib.request
from datetime import date, datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
    DATA = json.load(f)
DATA['products'].update(DATA['section_products'])  # the Your-today sections' skus (PREMIUM_PRODUCT_FEATURES)
SALT = 'standin-salt'
JSON = 'application/json; charset=utf-8'
LOCK = threading.Lock()
ST = {'next': 1, 'users': {}, 'wallet': {}, 'rewarded': {}, 'purchases': [], 'attempts': [], 'reviews': [],
      'cashback': [], 'astro': {}, 'otps': {}, 'tokens': {}}
STATE_FILE = None


def md5(s):
    return hashlib.md5(s.encode()).hexdigest()


def sha512(s):
    return hashlib.sha512(s.encode()).hexdigest()


def err(msg):
    return {'error': 1, 'message': msg}


def jload(s, default=None):
    try:
        return json.loads(s)
    except (TypeError, ValueError):
        return default


def new_id():
    ST['next'] += 1
    return str(ST['next'] - 1)


def fmtp(v):
    return ('%.2f' % v).rstrip('0').rstrip('.')


def points(email):
    return ST['wallet'].get(email, 0.0)


def user_by(email='', uid=''):
    return next((u for u in ST['users'].values() if uid and u['userid'] == uid or email and u['email'] == email), None)


def ensure_user(email, token=''):
    u = user_by(email=email) if email else None
    if u is None:
        uid = new_id()
        u = ST['users'][uid] = {'userid': uid, 'email': email, 'token': '', 'profiles': [], 'default': ''}
    u['token'] = token or u['token']
    return u


def profile_key(s):
    d = jload(s, {})
    return tuple(d.get(k) for k in ('name', 'dob', 'tob')) if isinstance(d, dict) else None


# --- appcontroller.php: one handler per request name ---------------------------------------------

def reg_user(p):  # UserRegistrationTask reads "userid"
    return {'error': 0, 'userid': ensure_user(p.get('email', ''), p.get('registration_token', ''))['userid']}


def signed_in(p, with_profiles):  # SignInGoogleCoroutine / GoogleSync: error, userid, redeempoints, profiles
    if not p.get('email'):
        return err('email required')
    u = ensure_user(p['email'], p.get('registration_token', ''))
    if p.get('daily_redeem'):
        ST['wallet'][u['email']] = max(points(u['email']), float(p['daily_redeem']))
    out = {'error': 0, 'userid': u['userid'], 'redeempoints': fmtp(points(u['email']))}
    if with_profiles and u['profiles']:
        out['profiles'] = list(u['profiles'])  # JSON strings; the last one is the default
    return out


def default_profile(p):  # DefaultProfileSender / GoogleSync.sendDefaultProfile (answer ignored)
    if profile_key(p.get('userProfile')) is None or not p.get('email'):
        return err('userProfile (JSON object) and email required')
    u = ensure_user(p['email'])
    key = profile_key(p['userProfile'])
    u['profiles'] = [s for s in u['profiles'] if profile_key(s) != key] + [p['userProfile']]
    u['default'] = p['userProfile']
    return {'error': 0, 'userid': u['userid'], 'userProfile': u['default']}


def add_profile(p):  # UserViewModel.addUser: any non-empty answer counts as stored
    prof = jload(p.get('input'))
    if not isinstance(prof, dict):
        return err('input must be a profile JSON object')
    u = user_by(str(prof.get('email', '')), str(prof.get('userid', ''))) or ensure_user(str(prof.get('email', '')))
    u['profiles'].append(p['input'])
    return {'error': 0, 'status': '0', 'userid': u['userid'], 'index': len(u['profiles']) - 1}


def edit_user(p):  # UpdateUserProfileTask: "status" "0" is success
    prof, index = jload(p.get('userProfile')), p.get('index', '')
    if not isinstance(prof, dict) or not index.isdigit():
        return {'status': '1', 'message': 'userProfile (JSON object) and index required'}
    i = int(index)
    u = user_by(str(prof.get('email', '')), str(prof.get('userid', ''))) or next(
        (u for u in ST['users'].values() if i < len(u['profiles']) and profile_key(u['profiles'][i])[0] == prof.get('name')), None)
    if u is None or i >= len(u['profiles']):
        return {'status': '0', 'stored': False}  # the request names no user: nothing to change here
    u['profiles'][i] = p['userProfile']
    return {'status': '0', 'stored': True}


def write_review(p):  # SendReviewCoroutine (answer ignored)
    r = jload(p.get('review_data'))
    if not isinstance(r, dict) or not r.get('sku') or not 1 <= int(r.get('rating', 0)) <= 5:
        return err('review_data needs sku and rating 1-5')
    ST['reviews'].append(r)
    return {'error': 0, 'message': 'review saved', 'count': sum(x['sku'] == r['sku'] for x in ST['reviews'])}


def product_features(p):  # YourTodayPresenter.getProductFeatures; LanguageListLoader reads availableLanguages
    prod = DATA['products'].get(p.get('sku', ''))
    if prod is None:
        return err('unknown sku')
    out = {k: prod[k] for k in ('title', 'productDetails', 'bulletPoints', 'price', 'discount', 'appDiscount',
                                 'couponDiscount', 'availableLanguages')}
    return dict(out, error=0, sku=p['sku'], imagePath=json.dumps({'square': ''}))


def sold(sku):  # a product's sold count: its figure in data.json plus the purchases made here
    return DATA['sold'].get(sku, 0) + sum(r['product_type'] == sku for r in ST['purchases'])


def sold_count(p):  # GetReportSoldCountCoroutine stores single, transit, combos; the cards read each as {sku: {"soldcount"}}
    return {kind: {k: {'soldcount': str(sold(k))} for k, v in DATA['products'].items() if v['kind'] == kind}
            for kind in ('single', 'transit', 'combos')}


def purchased_date(t):  # "Mon 3rd June 2024 5:07 PM", as PurchaseHistoryApiListener strips and parses it
    d = t.day
    suffix = 'th' if 10 < d % 100 < 14 else {1: 'st', 2: 'nd', 3: 'rd'}.get(d % 10, 'th')
    return '%s %d%s %s %d %d:%02d %s' % (t.strftime('%a'), d, suffix, t.strftime('%B'), t.year,
                                         (t.hour % 12) or 12, t.minute, 'AM' if t.hour < 12 else 'PM')


def add_purchase(p, sku, profile, price, name='', order=''):
    if not sku:
        raise ValueError('sku')
    prof = profile if isinstance(profile, dict) else jload(profile, {}) or {}
    prod, now = DATA['products'].get(sku, {}), datetime.now()
    u = user_by(p.get('email', ''), p.get('userid', ''))
    order = order or p.get('orderid') or p.get('txnid') or 'ORD' + new_id()
    pdf = prod.get('kind') in ('single', 'combos')
    ST['purchases'].append({
        'user_id': u['userid'] if u else p.get('userid', ''), 'email': p.get('email', ''),
        'profile_name': prof.get('name', ''), 'dob': prof.get('dob', ''), 'order_id': order, 'product_type': sku,
        'report_path': 'https://apps.horoscope-app.example/reports/%s-%s.pdf' % (order, sku) if pdf else '',
        'product_name': name or prod.get('title', sku), 'currencyValue': str(price or prod.get('price', '')),
        'currency': p.get('currency') or 'INR', 'profile': json.dumps(prof) if prof else '',
        'purchased_date': purchased_date(now), 'day': now.date().isoformat(), 'seq': len(ST['purchases'])})
    return order


def product_purchase(p):  # InAppBilling.reportSuccessfulPurchase (answer ignored)
    return {'error': 0, 'order_id': add_purchase(p, p.get('sku'), p.get('profileData'), p.get('price'), p.get('productName'))}


def purchase_cart(p):  # CheckoutViewModel.doPaymentSuccessApi (answer ignored)
    cart = jload(p.get('cart_entries'), [])
    if not isinstance(cart, list) or not cart or not all(isinstance(c, dict) for c in cart):
        return err('cart_entries must be a non-empty JSON array of objects')
    order = p.get('orderid') or 'ORD' + new_id()
    for c in cart:
        add_purchase(p, c.get('sku'), c.get('profileData'), c.get('currencyValue') or c.get('price'), c.get('productName'), order)
    return {'error': 0, 'order_id': order, 'items': len(cart)}


def inapp_history(p):  # InAppBilling / CouponCodeRedemption send an in-app purchase under this name
    return {'error': 0, 'order_id': add_purchase(p, p.get('sku'), p.get('profileData'), p.get('price'), p.get('productName'))}


def payment_attempt(p):  # PAY_FAIL / USER_CANCEL (answers ignored)
    ST['attempts'].append({k: p.get(k, '') for k in ('email', 'sku', 'price', 'status', 'txnid', 'reqid', 'pg')})
    return {'error': 0, 'message': 'recorded'}


def purchase_history(p):  # JSON array of orders, newest first; exactly "[]" when there are none
    uid, email, since = p.get('user_id', ''), p.get('email', ''), p.get('last_updated_date', '')[:10]
    rows = [r for r in ST['purchases'] if (uid and r['user_id'] == uid or email and r['email'] == email) and r['day'] >= since]
    return [{k: v for k, v in r.items() if k not in ('email', 'day', 'seq')} for r in sorted(rows, key=lambda r: -r['seq'])]


def reward(p):  # SplashRewardCoroutine: one point on the first open of a day; reads redeempoints
    if not p.get('email'):
        return err('email required')
    e = p['email']
    day = p.get('currentDate', '')[:10]  # "yyyy-MM-dd HH:mm:ss": one point a day, whatever the time
    if p.get('isFirstOpen') == '1' and ST['rewarded'].get(e) != day:
        ST['wallet'][e], ST['rewarded'][e] = points(e) + 1, day
    return {'error': 0, 'redeempoints': fmtp(points(e))}


def hash_combo(p):  # GetHashApiCoroutine (GetHashResponse: key, payment_hash, ref_txnid); PayUGateway
    if not all(p.get(k) for k in ('key', 'txnid', 'amount')):
        return err('key, txnid and amount required')
    fields = [p.get(k, '') for k in ('key', 'txnid', 'amount', 'productinfo', 'firstname', 'email',
                                      'udf1', 'udf2', 'udf3', 'udf4', 'udf5')]
    return {'error': 0, 'key': p['key'], 'payment_hash': sha512('|'.join(fields + [''] * 5 + [SALT])),
            'ref_txnid': 'ref-' + p['txnid']}


def payu_hash(p):  # PayU*CheckoutCallbacks.generateHash: the hash of the SDK's hash_string
    if not p.get('hash_string'):
        return err('hash_string required')
    return {'error': 0, 'hash': sha512(p['hash_string'] + SALT)}


def report_of(sku, d):  # ReportResponse / ComboResponse fields (the app adds sku, type and comboname)
    n = lambda k: int(d.get(k) or 0)
    out = {'name': d['title'], 'description': d['productDetails'], 'price': n('price'), 'discount': n('discount'),
           'appDiscount': n('appDiscount'), 'couponDiscount': n('couponDiscount'), 'availableLanguages': d['availableLanguages'],
           'imagePath': {'square': '', 'wide': ''}, 'avg': 4.5, 'pages': 10 * len(d['bulletPoints']),
           'pagesintext': '%d pages' % (10 * len(d['bulletPoints'])), 'soldcount': str(sold(sku)),
           'report_type': d['kind'], 'authentic': '', 'remedies': '', 'vedic': '',
           'total': n('price') - n('discount') - n('appDiscount') - n('couponDiscount')}  # total: the payable price
    if d['kind'] == 'combos':  # the products a combo holds are those its bullet points name
        parts = {k: v for k, v in DATA['products'].items() if v['title'] in d['bulletPoints']}
        out.update(product=list(parts), prdset={k: {'name': v['title']} for k, v in parts.items()})
    return out


def all_products(p):  # ReportDataListener: single, transit, combos as JSON strings of {"products": {sku: ...}}
    group = lambda kind: json.dumps({'products': {k: report_of(k, v) for k, v in DATA['products'].items() if v['kind'] == kind}})
    return {'error': 0, 'single': group('single'), 'transit': group('transit'), 'combos': group('combos'),
            'cmlt_imgpath': json.dumps({'imagepath': json.dumps({'square': '', 'wide': ''})})}


def product_details(p):  # ProductDetailsViewModel.loadDetails: ProductDetailsResponse
    d = DATA['products'].get(p.get('sku', ''))
    if d is None:
        return err('unknown sku')
    r = report_of(p['sku'], d)
    revs = [x for x in ST['reviews'] if x['sku'] == p['sku']]
    detail = dict(r, title=d['title'], productDetails=d['productDetails'], bulletPoints=d['bulletPoints'], features=d['bulletPoints'],
                  products=r.get('product', []), Comboname=d['title'], total=r['total'], pages=str(r['pages']),
                  whatsin=[], comboProductSet=[{'sku': k, 'desc': v['name']} for k, v in r.get('prdset', {}).items()])
    return {'error': 0, 'avg_rating': round(sum(int(x['rating']) for x in revs) / len(revs), 1) if revs else 0.0,
            'videoid': d.get('videoid', ''), 'brands': {'url': []}, 'featured': {'url': []}, 'product_details': detail,
            'reviews': [{'Name': x.get('name', ''), 'Comment': x.get('comment', '')} for x in revs], 'faq': [{'Title': 'Which language?', 'desc': ', '.join(d['availableLanguages']), 'sku': p['sku']}],
            'why': [{'Title': 'Why', 'desc': d['productDetails'], 'sku': p['sku']}],
            'whatsnot': [], 'trustby': [{'Title': 'Trusted', 'desc': 'Trusted by our readers', 'sku': p['sku']}], 'soldcount': r['soldcount'], 'playlisturl': {'youtube': {'data': []}},
            'imagePath': {k: '' for k in ('authentic', 'pages', 'pdf', 'remedies', 'vedic')}}


def product_price(p):  # ApiDataProcess.getProductPriceDetails: {"pricing": {...}}, amounts as strings
    d = DATA['products'].get(p.get('sku', ''))
    if d is None:
        return err('unknown sku')
    base, off = [float(d[k]) for k in ('price', 'discount', 'appDiscount', 'couponDiscount')], 0.0
    return {'error': 0, 'pricing': {'basePrice': fmtp(base[0]), 'defaultDiscount': fmtp(base[1]), 'appDiscount': fmtp(base[2]),
                                    'subscriptionDiscount': fmtp(off), 'couponDiscount': fmtp(base[3]),
                                    'finalPrice': fmtp(base[0] - sum(base[1:]) - off)}}


def sample_reports(p):  # SampleReportListener: sampleReports (a JSON string of language -> sample url), availableLanguages
    d = DATA['products'].get(p.get('sku', ''))
    if d is None:
        return err('unknown sku')
    urls = {lang: 'https://apps.horoscope-app.example/samples/%s-%s.pdf' % (p['sku'], lang) for lang in d['availableLanguages']}
    return {'error': 0, 'sampleReports': json.dumps(urls), 'availableLanguages': d['availableLanguages']}


GANA = 'DMRMDMDDRRMMDRDRDRRMMDRRMMD'  # deva / manushya / rakshasa of the 27 stars


def moon(d, pre):
    """Rough sidereal longitude of the Moon (mean motion plus the main term) from the B* or G* fields."""
    g = lambda k: int(d[pre + k])
    tz = (g('TZHour') + g('TZMinute') / 60.0) * (-1 if d.get(pre + 'TZDir') == 'W' else 1)
    local = datetime(g('BirthYear'), g('BirthMonth'), g('Birthday'), g('BirthHour'), g('BirthMinute'))
    days = (local - datetime(2000, 1, 1, 12)).total_seconds() / 86400 - (tz + int(d.get(pre + 'Correction', 0))) / 24
    lon = 218.316 + 13.176396 * days + 6.289 * math.sin(math.radians(134.963 + 13.064993 * days))
    return (lon - 23.85 - 0.01397 * days / 365.25) % 360


def porutham(p):  # CouplesMatchingFragment / CompatibilityWebView read "html"
    d = jload(p.get('input'), {})
    try:
        b, g = moon(d, 'B'), moon(d, 'G')
    except (KeyError, ValueError, TypeError, AttributeError):
        return err('input needs both birth details (the B... and G... fields)')
    bs, gs = int(b * 27 // 360), int(g * 27 // 360)
    n, r = (bs - gs) % 27 + 1, (int(b // 30) - int(g // 30)) % 12 + 1
    rajju = lambda s: [0, 1, 2, 3, 4, 3, 2, 1, 0][s % 9]
    checks = [('Dina', n % 9 in (0, 2, 4, 6, 8)), ('Gana', GANA[bs] == GANA[gs] or 'R' not in GANA[bs] + GANA[gs]),
              ('Mahendra', n in (4, 7, 10, 13, 16, 19, 22, 25)), ('Stree Deergha', n > 13),
              ('Rasi', r == 1 or r > 6), ('Rajju', rajju(bs) != rajju(gs))]
    score = sum(ok for _, ok in checks)
    rows = ''.join('<tr><td>%s</td><td>%s</td></tr>' % (k, 'Yes' if ok else 'No') for k, ok in checks)
    page = ('<html><body><h2>%s &amp; %s</h2><p>Stars %d and %d of 27. Matching: %d of %d.</p><table>%s</table></body></html>'
            % (html.escape(str(d.get('BName', ''))), html.escape(str(d.get('GName', ''))), bs + 1, gs + 1, score, len(checks), rows))
    return {'error': 0, 'score': score, 'total': len(checks), 'boyStar': bs + 1, 'girlStar': gs + 1,
            'poruthams': dict(checks), 'html': page}


RT = {md5(name): fn for name, fn in {
    'REG-USER': reg_user, 'REG_LOGIN': lambda p: signed_in(p, True), 'USER-UPDATE': lambda p: signed_in(p, False),
    'USER-MERGE': lambda p: signed_in(p, True), 'GET_DEFUALT_PROFILE': default_profile, 'ADD-PROFILE': add_profile,
    'EDIT-USER': edit_user, 'WRITE_REVIEW': write_review, 'PREMIUM_PRODUCT_FEATURES': product_features,
    'GET_PRODUCT_DETAILS_SOLD': sold_count, 'PRODUCT_PURCHASE': product_purchase, 'PRODUCT_PURCHASE_CART': purchase_cart,
    'INAPP_HISTORY': inapp_history, 'PAY_FAIL': payment_attempt, 'USER_CANCEL': payment_attempt,
    'PURCHASE_HISTORY': purchase_history, 'COMM_ONERS': reward, 'GET_HASH_COMBO': hash_combo,
    'GET_PAYU_HASH': payu_hash, 'PORUTHAM': porutham, 'GET_ALL_PRODUCTS': all_products,
    'GET_PRODUCT_DETAILS': product_details, 'GET_PRODUCT_PRICE': product_price}.items()}


def coupon_list(p):  # CouponViewModel.getCoupons: CouponResponse (coupons, CMLT_purchase, purcahsed)
    return {'CMLT_purchase': False, 'purcahsed': False, 'coupons': DATA['coupons']}


def coupon_details(p):  # ProductCartViewModel.getCouponDetails: ActiveCouponResponse, or error for an unknown code
    c = next((c for c in DATA['coupons'] if c['cpcode'] == p.get('cpcode', '').strip().upper()), None)
    if not c:
        return err('no such coupon')
    return dict({k: c[k] for k in ('cpcode', 'ctype', 'device', 'dtype', 'minamount', 'offer_value', 'sku', 'url')},
                status=True, validity_till=c['valid_till'])


RT.update({md5('GET_COUPON_LIST'): coupon_list, md5('GET_COUPON_DETAILS'): coupon_details})


def tz_hours(s):  # a profile's time_zone: "5.30E" (hours.minutes and E or W) or decimal hours ("5.5")
    m = re.fullmatch(r'(\d+)\.(\d\d)([EW])', str(s).strip())
    return (int(m[1]) + int(m[2]) / 60.0) * (-1 if m[3] == 'W' else 1) if m else float(s)


def sky(local, tz):
    """Tropical and sidereal longitudes of the Sun (mean elements plus the equation of centre) and the sidereal
    longitude of the Moon (moon() above) at a local time."""
    d = (local - datetime(2000, 1, 1, 12)).total_seconds() / 86400 - tz / 24
    g = math.radians(357.528 + 0.9856003 * d)
    sun = (280.460 + 0.9856474 * d + 1.915 * math.sin(g) + 0.020 * math.sin(2 * g)) % 360
    x = {'XBirthYear': local.year, 'XBirthMonth': local.month, 'XBirthday': local.day, 'XBirthHour': local.hour,
         'XBirthMinute': local.minute, 'XTZHour': int(abs(tz)), 'XTZMinute': round(abs(tz) % 1 * 60), 'XTZDir': 'W' if tz < 0 else 'E'}
    return sun, (sun - 23.85 - 0.01397 * d / 365.25) % 360, moon(x, 'X')


def daily_predictions(p):
    """YourTodayPresenter.getDailyPredictions: the predictions of date and the next day for the profile sent (its
    userProfile JSON): one entry per day with its date and a value per section (languageOptions), texts for the text
    sections and lists for muhurtha [{type, data: [{startTime, endTime}]}] and panchanga [{type, start, end}]."""
    prof, D = jload(p.get('userProfile'), {}), DATA['daily']
    try:
        dd, mm, yy = (int(x) for x in prof['dob'].split('-'))
        h, mi = (int(x) for x in prof['tob'].split(':')[:2])
        tz, birth = tz_hours(prof['time_zone']), datetime(yy, mm, dd, h, mi)
        first = datetime.strptime(p.get('date', ''), '%Y-%m-%d')
    except (KeyError, ValueError, TypeError, AttributeError):
        return err('userProfile (JSON with dob dd-MM-yyyy, tob HH:mm, time_zone) and date (yyyy-MM-dd) required')
    root = lambda n: 1 + (n - 1) % 9
    digits = lambda s: sum(int(c) for c in s if c.isdigit())
    sun_trop, _, natal = sky(birth, tz)
    sign, rasi, star, life = int(sun_trop // 30), int(natal // 30), int(natal * 27 // 360), root(digits(prof['dob']))
    hm = lambda t: t.strftime('%H:%M') if t.date() == rise.date() else t.strftime('%Y-%m-%d %H:%M')
    out = []
    for day in (first, first + timedelta(days=1)):
        rise, wd = day.replace(hour=6), (day.weekday() + 1) % 7  # a 6:00 to 18:00 day; wd 0 is Sunday
        _, sun, moon_now = sky(rise, tz)
        elong, today_star, n = (moon_now - sun) % 360, int(moon_now * 27 // 360), root(life + digits(day.strftime('%d%m%Y')))
        until = lambda span, done, speed: hm(rise + timedelta(days=(span - done % span) / speed))
        tithi, half = int(elong // 12), int(elong // 6)
        karana = D['karanas'][10] if half == 0 else D['karanas'][7 + half - 57] if half >= 57 else D['karanas'][(half - 1) % 7]
        slot = lambda seg: {'startTime': hm(rise + timedelta(hours=1.5 * (seg - 1))), 'endTime': hm(rise + timedelta(hours=1.5 * seg))}
        out.append({
            'date': day.strftime('%Y-%m-%d'),
            'sookshma_predictions': '%s Birth star %s, the day\'s star %s.' % (
                D['taras'][(today_star - star) % 9], D['stars'][star], D['stars'][today_star]),
            'sun_sign_prediction': D['sun_sign'][(sign + day.toordinal()) % len(D['sun_sign'])].format(sign=D['signs'][sign]),
            'moon_sign_prediction': 'Moon sign %s. %s' % (D['signs'][rasi], D['moon_houses'][(int(moon_now // 30) - rasi) % 12]),
            'numerology': '%s (Birth number %d.)' % (D['numerology'][n - 1], life),
            'mantra': D['mantras'][wd],
            'muhurtha': [{'type': k, 'data': [slot(v[wd])]} for k, v in D['muhurtha'].items()],
            'panchanga': [
                {'type': 'Vara', 'start': D['weekdays'][wd], 'end': ''},
                {'type': 'Tithi', 'start': '%s %s' % ('Shukla' if tithi < 15 else 'Krishna', 'Amavasya' if tithi == 29 else D['tithis'][tithi % 15]),
                 'end': until(12, elong, 12.19)},
                {'type': 'Nakshatra', 'start': D['stars'][today_star], 'end': until(360 / 27, moon_now, 13.176)},
                {'type': 'Yoga', 'start': D['yogas'][int((sun + moon_now) % 360 * 27 // 360)], 'end': until(360 / 27, sun + moon_now, 14.16)},
                {'type': 'Karana', 'start': karana, 'end': until(6, elong, 12.19)}]})
    return {'error': 0, 'predictions': out}


RT[md5('GET_DAILY_PREDICTIONS')] = daily_predictions  # a name this repo's code gives the request
def astrologer_list(p):  # ConsultancyFragment: {astrologers: [...]}, each entry's fields as AstrologerModel keeps them
    return {'error': 0, 'astrologers': DATA['astrologers']}


RT[md5('GET_ASTROLOGER_LIST')] = astrologer_list  # a name this repo's code gives the request


# --- the other APIs -------------------------------------------------------------------------------

def cashback(p):  # CheckoutViewModel: CashBackResponse (status, total, expire_date)
    if p.get('rt') != md5('CASHBACK_API') or not p.get('email'):
        return err('rt and email required')
    e = p['email']
    if p.get('action') == 'add_cashback':
        amount = float(p.get('amount', ''))
        if points(e) + amount < 0:
            return {'status': False, 'total': fmtp(points(e)), 'expire_date': '', 'message': 'not enough balance'}
        ST['wallet'][e] = points(e) + amount
        ST['cashback'].append({k: p.get(k, '') for k in ('email', 'amount', 'reason', 'date')})
    elif p.get('action') != 'get_total':
        return err('unknown action')
    return {'status': True, 'total': fmtp(points(e)), 'expire_date': (date.today() + timedelta(days=365)).isoformat()}


def checksum(p):  # GenerateCheckSumCoroutine reads CHECKSUMHASH and ORDER_ID
    if not p.get('ORDER_ID'):
        return err('ORDER_ID required')
    fields = '|'.join(str(p[k]) for k in sorted(p))
    return {'CHECKSUMHASH': hashlib.sha256((fields + '|' + SALT).encode()).hexdigest(), 'ORDER_ID': p['ORDER_ID'],
            'payt_STATUS': '1'}


def timezone(p):  # the Google time-zone form plus "timezone" ("05.30E"), as UserViewModel.getIndianTimezone
    try:
        lat, lng = (float(x) for x in p.get('location', '').split(','))
        if not (-90 <= lat <= 90 and -180 <= lng <= 180):
            raise ValueError
    except ValueError:
        return {'status': 'INVALID_REQUEST', 'errorMessage': 'location must be "latitude,longitude"'}
    h = int(math.floor(lng / 15 + 0.5))
    return {'dstOffset': 0, 'rawOffset': h * 3600, 'status': 'OK', 'timeZoneId': 'Etc/GMT%+d' % -h if h else 'Etc/GMT',
            'timeZoneName': 'UTC%+03d:00' % h, 'timezone': '%02d.00%s' % (abs(h), 'W' if h < 0 else 'E')}


def places(p):  # PlacesViewModel: the Places model (list of address_components + geometry)
    q, start = str(p.get('q', '')).strip().lower(), int(p.get('start') or 0)
    wide = str(p.get('gdata')).lower() == 'true'
    # A name's start matches, and so does the label the app writes for a picked place (place,state,country).
    hits = [x for x in DATA['places'] if q and (','.join(x[:1] + x[2:4]).lower().startswith(q) or wide and q in ', '.join(x[:4]).lower())]
    types = ('locality', 'administrative_area_level_2', 'administrative_area_level_1', 'country')
    return {'list': [{'address_components': [{'long_name': n, 'short_name': n, 'types': [t]} for n, t in zip(x[:4], types)],
                      'geometry': {'location': {'lat': x[4], 'lng': x[5]}, 'viewport': ''}, 'type': 'locality'}
                     for x in hits[start:start + 10]],
            'list_size': len(hits), 'query': p.get('q', ''), 'allowed_list_size': 10, 'current_nav_index': start,
            'show_navigation': len(hits) > 10, 'show_pick_from_google': not wide, 'token': p.get('token', '')}


def astro_user(a):
    return {'id': a['userId'], 'name': a['name'], 'email': a['email'], 'phone': a['phone'], 'languageIds': a['languageIds']}


def otp_send(p, resend):
    phone = str(p.get('phone', ''))
    if len(phone) < 10 or resend and phone not in ST['otps']:
        return 400, {'success': False, 'message': 'phone of at least 10 characters required' if not resend else 'no OTP to resend'}
    a = ST['astro'].setdefault(phone, {'userId': int(new_id()), 'phone': phone, 'name': None, 'email': None,
                                       'languageIds': [], 'profile': {}})
    rid = ST['otps'][phone]['id'] if resend else int(new_id())
    ST['otps'][phone] = {'id': rid, 'code': '%06d' % secrets.randbelow(10 ** 6)}
    return 200, {'success': True, 'message': 'OTP sent', 'data': {'id': rid, 'userId': a['userId'], 'phone': phone}}


def otp_verify(p):
    phone, sent = str(p.get('phone', '')), ST['otps'].get(str(p.get('phone', '')))
    if not sent or str(p.get('otp', '')) != sent['code']:
        return 200, {'success': False, 'isRegistered': False, 'message': 'invalid OTP'}
    del ST['otps'][phone]
    a, access, token = ST['astro'][phone], secrets.token_hex(16), secrets.token_hex(8)
    ST['tokens'][access] = phone
    return 200, {'success': True, 'isRegistered': a['name'] is not None, 'accessToken': access, 'token': token,
                 'user': astro_user(a)}


def astro(path, p, hdr):
    if path.startswith('/api/v1/user/otp'):
        return otp_send(p, True) if 'resend' in path else otp_verify(p) if 'verify' in path else otp_send(p, False)
    auth = (hdr.get('Authorization') or '').replace('Bearer ', '', 1).strip()
    a = ST['astro'].get(ST['tokens'].get(auth, ''))
    if path not in ('/api/v1/profile/user/language', '/api/v1/profile/user/edit'):
        return 404, {'success': False, 'message': 'no such API'}
    if a is None:
        return 401, {'success': False, 'message': 'Authorization: Bearer <accessToken> required'}
    if path.endswith('/language'):
        if not isinstance(p.get('languageIds'), list):
            return 400, {'success': False, 'message': 'languageIds (array) required'}
        a['languageIds'] = [str(x) for x in p['languageIds']]
    else:
        if not p.get('name'):
            return 400, {'success': False, 'message': 'name required'}
        a['profile'] = {k: v for k, v in p.items() if isinstance(v, (str, int, float))}
        a['name'], a['email'] = p['name'], p.get('email', a['email'])  # as sent: an empty e-mail stays ""
    return 200, {'success': True, 'data': astro_user(a)}


def page(path, p):
    rows = ''.join('<tr><td>%s</td><td>%s</td></tr>' % (html.escape(k), html.escape(str(v))) for k, v in p.items())
    mask = '' if 'mask' not in p else '<p id="mask">%s (mask=%s)</p>' % (
        'masked' if p['mask'] == '1' else 'not masked', html.escape(str(p['mask'])))
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head><body><h1>%s</h1>%s'
            '<table>%s</table><p>A page of the stand-in for the app\'s servers.</p></body></html>'
            % ((html.escape(path),) * 2 + (mask, rows)))


def pdf_page(lines):  # a one-page PDF (Helvetica, ASCII) showing these lines, its xref offsets counted
    text = ''.join('(%s) Tj T* ' % re.sub(r'([()\\])', r'\\\1', l.encode('ascii', 'replace').decode()) for l in lines)
    stream = 'BT /F1 14 Tf 20 TL 72 720 Td %sET' % text
    objs = ['<< /Type /Catalog /Pages 2 0 R >>', '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
            '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>',
            '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>',
            '<< /Length %d >>\nstream\n%s\nendstream' % (len(stream), stream)]
    out, offsets = '%PDF-1.4\n', []
    for i, o in enumerate(objs, 1):
        offsets.append(len(out))
        out += '%d 0 obj\n%s\nendobj\n' % (i, o)
    xref = len(out)
    out += 'xref\n0 %d\n0000000000 65535 f \n%s' % (len(objs) + 1, ''.join('%010d 00000 n \n' % o for o in offsets))
    return out + 'trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n' % (len(objs) + 1, xref)


def report_pdf(path):  # a bought report (PURCHASE_HISTORY's report_path) or a sample (GET_SAMPLE_REPORTS' url)
    kind, name = path.split('/')[-2], path.split('/')[-1][:-len('.pdf')]
    if kind == 'reports':
        order, sku = name.rpartition('-')[::2]
        r = next((r for r in ST['purchases'] if r['order_id'] == order and r['product_type'] == sku), None)
        lines = r and [r['product_name'], 'Order %s' % order, 'Report %s' % sku, 'For %s' % r['profile_name']]
    else:
        sku, lang = name.partition('-')[::2]
        d = DATA['products'].get(sku)
        lines = d and lang in d['availableLanguages'] and [d['title'], 'Sample report %s' % sku, 'Language %s' % lang]
    return (200, pdf_page(lines), 'application/pdf') if lines else (404, err('no such report'), JSON)


def dispatch(method, path, p, hdr):
    try:
        if path == '/__test__/otp':
            sent = ST['otps'].get(p.get('phone', ''))
            return (200, dict(sent, phone=p['phone']), JSON) if sent else (404, {'message': 'no OTP for that phone'}, JSON)
        if path == '/__test__/astro':  # the profile fields the finder's add-user request stored, for tests
            return 200, ST['astro'].get(p.get('phone', ''), {}).get('profile', {}), JSON
        if path == '/__test__/attempts':  # the PAY_FAIL / USER_CANCEL reports received, for tests
            return 200, ST['attempts'], JSON
        if path.startswith('/api/v1/'):
            code, body = astro(path, p, hdr)
            return code, body, JSON
        if path.endswith('/appcontroller.php') and (method == 'POST' or p.get('rt') in RT):
            fn = RT.get(p.get('rt', ''))
            return 200, fn(p) if fn else err('unknown rt'), JSON
        for suffix, fn in (('/cashback/index.php', cashback), ('/generateChecksum.php', checksum),
                           ('/timezoneapi.php', timezone)):
            if path.endswith(suffix):
                return 200, fn(p), JSON
        if path.startswith('/capac/api-test/'):
            return 200, places(p), JSON
        if method == 'GET' and re.search(r'/(reports|samples)/[^/]+\.pdf$', path):
            return report_pdf(path)
        if method == 'GET':
            return 200, page(path, p), 'text/html; charset=utf-8'
        return 404, err('no such path'), JSON
    except (ValueError, TypeError, KeyError, AttributeError) as e:
        return 200, err('malformed request: %s' % e), JSON


RT[md5('GET_SAMPLE_REPORTS')] = sample_reports  # a name this repo's code gives the request


def save():
    if STATE_FILE:
        with open(STATE_FILE + '.tmp', 'w', encoding='utf-8') as f:
            json.dump(ST, f)
        os.replace(STATE_FILE + '.tmp', STATE_FILE)


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def handle_one(self, method):
        url = urllib.parse.urlsplit(self.path)
        p = {k: v[-1] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
        raw = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8', 'replace')
        body = jload(raw) if raw.lstrip().startswith('{') else None
        p.update(body if isinstance(body, dict) else
                 {k: v[-1] for k, v in urllib.parse.parse_qs(raw, keep_blank_values=True).items()})
        with LOCK:
            code, out, ctype = dispatch(method, url.path, p, self.headers)
            if method == 'POST':
                save()
        data = (out if isinstance(out, str) else json.dumps(out)).encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.handle_one('GET')

    def do_POST(self):
        self.handle_one('POST')


def self_test():
    server = ThreadingHTTPServer(('127.0.0.1', 0), Handler)
    threading.Thread(target=server.serve_forever, daemon=True).start()
    base = 'http://127.0.0.1:%d' % server.server_address[1]

    def call(path, form=None, js=None, headers=None):
        data = json.dumps(js).encode() if js is not None else urllib.parse.urlencode(form).encode() if form else None
        req = urllib.request.Request(base + path, data, headers or {})
        try:
            with urllib.request.urlopen(req) as r:
                text = r.read().decode()
        except urllib.error.HTTPError as e:
            text = e.read().decode()
        return jload(text, text)

    app = '/horo/appcontroller.php'
    prof = json.dumps({'name': 'Asha', 'dob': '05-11-1990', 'tob': '10:30:00', 'place_name': 'Kolkata,West Bengal,India',
                       'gender': 'Female', 'chartStyle': '0'})
    uid = call(app, {'rt': md5('REG-USER'), 'email': 'a@example.com'})['userid']
    assert call(app, {'rt': md5('GET_DEFUALT_PROFILE'), 'email': 'a@example.com', 'userProfile': prof})['userProfile'] == prof
    login = call('/app/appcontroller.php', {'rt': md5('REG_LOGIN'), 'email': 'a@example.com'})
    assert login['userid'] == uid and login['profiles'] == [prof], login
    cart = json.dumps([{'sku': 'CP', 'price': '349', 'productName': 'Career Report', 'profileData': json.loads(prof)}])
    call(app, {'rt': md5('PRODUCT_PURCHASE_CART'), 'email': 'a@example.com', 'orderid': 'O-1', 'cart_entries': cart})
    history = call(app, {'rt': md5('PURCHASE_HISTORY'), 'user_id': uid})
    assert [(h['order_id'], h['product_type'], h['profile_name']) for h in history] == [('O-1', 'CP', 'Asha')], history
    datetime.strptime(re.sub(r'(?<=\d)(st|nd|rd|th)', '', history[0]['purchased_date']), '%a %d %B %Y %I:%M %p')
    assert call(app, {'rt': md5('PURCHASE_HISTORY'), 'user_id': 'nobody'}) == []
    match = {'BBirthday': 1, 'BBirthMonth': 2, 'BBirthYear': 1988, 'BBirthHour': 6, 'BBirthMinute': 15, 'BTZHour': 5,
             'BTZMinute': 30, 'BTZDir': 'E', 'BCorrection': 0, 'GBirthday': 5, 'GBirthMonth': 11, 'GBirthYear': 1990,
             'GBirthHour': 10, 'GBirthMinute': 30, 'GTZHour': 5, 'GTZMinute': 30, 'GTZDir': 'E', 'GCorrection': 0}
    first = call(app, {'rt': md5('PORUTHAM'), 'input': json.dumps(match)})
    assert first == call(app, {'rt': md5('PORUTHAM'), 'input': json.dumps(match)}) and '<table>' in first['html']
    assert call(app, {'rt': md5('PORUTHAM'), 'input': '{}'})['error'] == 1
    assert call(app, {'rt': md5('NO_SUCH_REQUEST')})['error'] == 1
    tz = call('/placesapi/timezoneapi.php?location=22.57,88.36&timestamp=0&key=&platform=android', {'x': ''})
    assert (tz['rawOffset'], tz['timezone']) == (21600, '06.00E'), tz
    assert call('/capac/api-test/search', js={'q': 'kol', 'start': 0, 'gdata': False})['list'][0]['geometry']['location']['lat'] == 22.5726
    assert call('/api/cashback/index.php', {'rt': md5('CASHBACK_API'), 'action': 'get_total', 'email': 'a@example.com'})['status']
    sent = call('/api/v1/user/otp', js={'phone': '9876543210'})
    code = call('/__test__/otp?phone=9876543210')['code']
    assert call('/api/v1/user/otp/verify', js={'phone': '9876543210', 'otp': 'x' + code})['success'] is False
    ok = call('/api/v1/user/otp/verify', js={'id': sent['data']['id'], 'phone': '9876543210', 'otp': code})
    assert ok['success'] and not ok['isRegistered'], ok
    bearer = {'Authorization': 'Bearer ' + ok['accessToken'], 'Content-Type': 'application/json'}
    assert call('/api/v1/profile/user/language', js={'languageIds': ['2']}, headers=bearer)['success']
    assert call('/api/v1/profile/user/edit', js={'languageIds': ['2']})['success'] is False
    assert 'mask=1' in call('/horo/app/couple-horoscope.php?v=2&lang=ENG&mask=1')
    allp = call(app, {'rt': md5('GET_ALL_PRODUCTS'), 'lang': 'en'})
    combo = json.loads(allp['combos'])['products']['CMLT']
    assert sorted(json.loads(allp['single'])['products']) == ['CP', 'LI', 'WL'] and combo['total'] == 899, combo
    assert json.loads(json.loads(allp['cmlt_imgpath'])['imagepath'])['wide'] == ''
    call(app, {'rt': md5('WRITE_REVIEW'), 'review_data': json.dumps({'sku': 'CP', 'rating': 4, 'name': 'Asha', 'comment': 'Good'})})
    det = call(app, {'rt': md5('GET_PRODUCT_DETAILS'), 'sku': 'CP'})
    assert det['product_details']['title'] == 'Career Report' and det['reviews'] == [{'Name': 'Asha', 'Comment': 'Good'}], det
    assert call(app, {'rt': md5('GET_PRODUCT_PRICE'), 'sku': 'CP'})['pricing']['finalPrice'] == '349'
    assert call(app, {'rt': md5('GET_PRODUCT_PRICE'), 'sku': 'XX'})['error'] == 1
    for path, words in (('/reports/O-1-CP.pdf', 'Order O-1'), ('/samples/CP-Bengali.pdf', 'Language Bengali')):
        with urllib.request.urlopen(base + path) as r:
            pdf = r.read().decode('ascii')
        assert r.headers['Content-Type'] == 'application/pdf' and pdf.startswith('%PDF-1.4') and words in pdf, pdf
        xref = int(pdf.rsplit('startxref\n', 1)[1].split()[0])
        assert pdf[xref:].startswith('xref') and pdf[int(pdf[xref:].split('\n')[3][:10]):].startswith('1 0 obj'), pdf
    assert call('/samples/CP-Tamil.pdf')['error'] == 1 and call('/reports/O-9-CP.pdf')['error'] == 1
    mine = dict(json.loads(prof), time_zone='05.30E')
    today = call(app, {'rt': md5('GET_DAILY_PREDICTIONS'), 'userProfile': json.dumps(mine), 'date': '2026-12-14'})['predictions']
    assert [d['date'] for d in today] == ['2026-12-14', '2026-12-15'] and today[0]['sun_sign_prediction'].startswith('Scorpio'), today
    other = dict(mine, dob='01-01-1990', time_zone='5.5')
    assert call(app, {'rt': md5('GET_DAILY_PREDICTIONS'), 'userProfile': json.dumps(other), 'date': '2026-12-14'})['predictions'][0]['sun_sign_prediction'].startswith('Capricorn')
    assert call(app, {'rt': md5('PREMIUM_PRODUCT_FEATURES'), 'sku': 'numerology'})['title'] == 'Numerology Predictions'
    assert call(app, {'rt': md5('GET_PRODUCT_DETAILS'), 'sku': 'mantra'})['product_details']['title'] == 'Mantra of the Day'
    assert call(app, {'rt': md5('GET_PRODUCT_DETAILS_SOLD')})['single']['CP'] == {'soldcount': str(DATA['sold']['CP'] + 1)}
    opens = [call(app, {'rt': md5('COMM_ONERS'), 'email': 'a@example.com', 'isFirstOpen': '1', 'currentDate': '2026-01-02 0%d:00:00' % h}) for h in (8, 9)]
    assert [o['redeempoints'] for o in opens] == ['1', '1'], opens
    server.shutdown()
    print('self-test OK')


def main():
    global STATE_FILE
    ap = argparse.ArgumentParser(description='Stand-in for the app\'s servers (not the real service).')
    ap.add_argument('--port', type=int, default=0, help='port on 127.0.0.1; 0 = any free port')
    ap.add_argument('--state', help='JSON file that keeps the state between runs')
    ap.add_argument('--self-test', action='store_true')
    args = ap.parse_args()
    if args.self_test:
        return self_test()
    STATE_FILE = args.state
    if STATE_FILE and os.path.exists(STATE_FILE):
        with open(STATE_FILE, encoding='utf-8') as f:
            ST.update(json.load(f))
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print('PORT %d' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    sys.exit(main())
